package com.fentatra.shortlist.common.job

import com.evernote.android.job.Job
import com.evernote.android.job.JobCreator

/**
 * Creates the app's background jobs by tag. The app schedules no job of its own yet, so every tag
 * is unknown here and android-job is told so with null.
 */
class ShortlistJobCreator : JobCreator {
    override fun create(tag: String): Job? = null
}
