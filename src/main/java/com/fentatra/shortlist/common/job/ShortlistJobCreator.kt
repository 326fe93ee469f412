package com.fentatra.shortlist.common.job

import com.evernote.android.job.Job
import com.evernote.android.job.JobCreator

/**
 * Creates the app's background jobs by tag: NewShowsJob, which the Discover notifications switch
 * schedules; any other tag is unknown here and android-job is told so with null.
 */
class ShortlistJobCreator : JobCreator {
    override fun create(tag: String): Job? = if (tag == NewShowsJob.TAG) NewShowsJob() else null
}
