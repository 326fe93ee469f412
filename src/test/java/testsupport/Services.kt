package testsupport

import android.os.Looper
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.Observable
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/** The Retrofit services as the app's data module makes them, against the stand-in server. */
object Services {
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    /** The base URL setting is read once the stand-in server runs. */
    fun <T> create(type: Class<T>, baseUrl: () -> String): T {
        StandIn.url()
        return Retrofit.Builder().baseUrl(baseUrl())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(type)
    }

    /** Under Robolectric: the stream's items, idling the main looper while its callbacks are due. */
    fun <T> awaitOnMain(stream: Observable<T>): List<T> {
        val test = stream.test()
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (test.awaitTerminalEvent(20, java.util.concurrent.TimeUnit.MILLISECONDS)) break
        }
        return test.assertNoErrors().assertComplete().values()
    }
}
