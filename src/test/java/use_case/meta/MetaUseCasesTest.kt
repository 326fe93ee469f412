/*
 * Runs `GetKatana` and `GetWikipedia` over their Retrofit data sources against the local server.
 * It checks that fields the server leaves out become "" or null, and that an unknown title gives
 * an empty description instead of an error.
 */
package use_case.meta

import com.fentatra.shortlist.BuildConfig
import com.fentatra.shortlist.data.retrofit.KatanaRetrofitDataSource
import com.fentatra.shortlist.data.retrofit.WikipediaRetrofitDataSource
import com.fentatra.shortlist.data.retrofit.service.KatanaService
import com.fentatra.shortlist.data.retrofit.service.WikipediaService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import testsupport.Services

class MetaUseCasesTest {

    @Test
    fun getKatanaGivesTheAttractionsLinksAndDefaultsWhatIsMissing() {
        // The base URL lambda is read only after the server has started.
        val katana = GetKatana(KatanaRetrofitDataSource(Services.create(KatanaService::class.java) { BuildConfig.KATANA_BASE_URL }))

        val lanterns = katana.execute(GetKatana.Request("K8vZ917Gku7")).blockingFirst().katanaResponse
        assertEquals("The Velvet Lanterns", lanterns.wiki!!.id)
        assertEquals("1vLt7dGkQ0rM5n3c", lanterns.spotify!!.id)
        // The follower count comes back as text.
        assertEquals("61302", lanterns.twitter!!.followers)

        val jazz = katana.execute(GetKatana.Request("K8vZ9171oZ7")).blockingFirst().katanaResponse
        // A missing homepage becomes "", while a missing twitter entry stays null.
        assertEquals("", jazz.homepage)
        assertNull(jazz.twitter)
    }

    @Test
    fun getWikipediaGivesTheIntroductionOrNothing() {
        val wikipedia = GetWikipedia(WikipediaRetrofitDataSource(
            Services.create(WikipediaService::class.java) { BuildConfig.WIKIPEDIA_BASE_URL }))

        assertEquals("Dusty Meridian is a country singer from the Texas panhandle, known for story songs about small towns and long highways.",
            wikipedia.execute(GetWikipedia.Request("Dusty Meridian")).blockingFirst().description)
        // An unknown page gives "".
        assertEquals("", wikipedia.execute(GetWikipedia.Request("Nobody Known")).blockingFirst().description)
    }
}
