/*
 * Converts each platform variant of the models-layer KatanaResponse into the same-named
 * domain_model.meta_ranking variant. It copies the id, and for Twitter and Instagram the followers
 * count too.
 */
package com.fentatra.shortlist.mapper

import domain_model.meta_ranking.KatanaResponse

/**
 * The source and target types share simple names, so the receiver is written with its full package
 * name to tell them apart.
 */
fun com.fentatra.shortlist.models.KatanaResponse.Facebook.toDomain(): KatanaResponse.Facebook {
	return KatanaResponse.Facebook(
		id = this.id
	)
}

fun com.fentatra.shortlist.models.KatanaResponse.Twitter.toDomain(): KatanaResponse.Twitter {
	return KatanaResponse.Twitter(
		id = this.id,
		followers = this.followers
	)
}

fun com.fentatra.shortlist.models.KatanaResponse.Wiki.toDomain(): KatanaResponse.Wiki {
	return KatanaResponse.Wiki(
		id = this.id
	)
}

fun com.fentatra.shortlist.models.KatanaResponse.Instagram.toDomain(): KatanaResponse.Instagram {
	return KatanaResponse.Instagram(
		id = this.id,
		followers = this.followers
	)
}

fun com.fentatra.shortlist.models.KatanaResponse.Spotify.toDomain(): KatanaResponse.Spotify {
	return KatanaResponse.Spotify(
		id = this.id
	)
}
