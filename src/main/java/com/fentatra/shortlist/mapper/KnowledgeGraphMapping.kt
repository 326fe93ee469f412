/*
 * Converts the models-layer knowledge graph response into domain_model.meta_ranking types. It
 * walks down from KnowledgeGraph through its list elements to each Result, and from there to its
 * image and detailed description. Fields are copied one to one, and nested optional objects stay
 * null when they are absent.
 */
package com.fentatra.shortlist.mapper

import domain_model.meta_ranking.Context
import domain_model.meta_ranking.DetailedDescription
import domain_model.meta_ranking.ItemListElement
import domain_model.meta_ranking.KnowledgeGraph
import domain_model.meta_ranking.KnowledgeImage
import domain_model.meta_ranking.Result

fun com.fentatra.shortlist.models.Context.toDomain(): Context {
	return Context(
		vocab = this.vocab,
		goog = this.goog,
		resultScore = this.resultScore,
		detailedDescription = this.detailedDescription,
		entitySearchResult = this.entitySearchResult,
		kg = this.kg
	)
}

fun com.fentatra.shortlist.models.DetailedDescription.toDomain(): DetailedDescription {
	return DetailedDescription(
		articleBody = this.articleBody,
		url = this.url,
		license = this.license
	)
}

fun com.fentatra.shortlist.models.KnowledgeImage.toDomain(): KnowledgeImage {
	return KnowledgeImage(
		contentUrl = this.contentUrl,
		url = this.url,
		license = this.license ?: ""
	)
}

fun com.fentatra.shortlist.models.Result.toDomain(): Result {
	return Result(
		id = this.id,
		name = this.name,
		type = this.type,
		description = this.description,
		image = this.image?.toDomain(),
		detailedDescription = this.detailedDescription?.toDomain(),
		url = this.url,
	)
}

fun com.fentatra.shortlist.models.ItemListElement.toDomain(): ItemListElement {
	return ItemListElement(
		type = this.type,
		result = this.result?.toDomain(),
		resultScore = this.resultScore
	)
}

fun com.fentatra.shortlist.models.KnowledgeGraph.toDomain(): KnowledgeGraph {
	val domainList = mutableListOf<ItemListElement>()
	// A null itemListElement gives an empty list rather than null, and entries keep their source
	// order.
	this.itemListElement?.forEach { entry -> domainList.add(entry.toDomain()) }
	return KnowledgeGraph(
		context = this.context.toDomain(),
		type = this.type,
		itemListElements = domainList)
}
