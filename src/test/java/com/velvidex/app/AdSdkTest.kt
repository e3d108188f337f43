package com.velvidex.app

import android.app.Application
import com.meltezo.adv2.AdSdkV2
import com.meltezo.adv2.config.AdConfigData
import com.meltezo.adv2.helper.RAMModels
import com.meltezo.adv2.mid.MidHitService
import com.meltezo.adv2.sdkinit.AdNetworkStandIn
import com.meltezo.adv2.utils.DesUtils
import com.meltezo.adv2.utils.TimeUtils
import com.meltezo.base.sdk.ad.config.BaseAdRequestConfig
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.nio.file.Files
import java.nio.file.Path
import java.security.KeyFactory
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdSdkTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("ad_sdk", 0)
    /**
     * The path is relative to the working directory, so the tests run from the project root.
     */
    private val sample = Files.readString(Path.of("stubs/server/data/adconfig.json"))
    /**
     * Parsed afresh on each read; TestServer.use clears the recorded events.
     */
    private val events get() = TestServer.server.events.map(::JSONObject)

    /** Starts the ad SDK on the stand-in answering [answer], or with the server down; gives the config's JSON. */
    private fun start(answer: String?): String {
        // Nothing listens on port 1, so every request fails as if the server were down.
        TestServer.use(if (answer == null) "http://localhost:1/" else TestServer.server.url)
        answer?.let { TestServer.serve("adconfig", it) }
        // Called on each start; the tests expect every init to load and apply the config again.
        AdSdkV2.instance().init(app)
        return AdConfigData.getInstance().config.toString()
    }

    /** The same, after a config with reportNum 1 was applied and the SDK's prefs were set to [kept] alone. */
    private fun afterAnother(answer: String?, vararg kept: Pair<String, String>): String {
        // Applies a known config first, so an answer that is not applied leaves reportNum 1 behind
        // rather than an earlier test's value.
        start("""{"code":1,"result":{"reportNum":1}}""")
        // commit, not apply, so the prefs are on disk before the next start reads them; clear also
        // drops the INIT_CONFIG the first start stored.
        prefs.edit().clear().apply { kept.forEach { putString(it.first, it.second) } }.commit()
        return start(answer)
    }

    /**
     * Encrypts the sample's result in chunks of block bytes and joins the outputs, as the SDK
     * expects for coded answers.
     */
    private fun coded(code: Int, cipher: Cipher, block: Int): String {
        val plain = JSONObject(sample).getJSONObject("result").toString().toByteArray()
        val coded = plain.toList().chunked(block).flatMap { cipher.doFinal(it.toByteArray()).toList() }
        return JSONObject().put("code", code).put("result", Base64.getEncoder().encodeToString(coded.toByteArray())).toString()
    }

    @Test
    fun sampleConfigIsApplied() {
        // A saved video plan that applying the sample is expected to empty.
        prefs.edit().putString("VIDEO_PLAN_ALL_POS", "7").putString("VIDEO_PLAN7", "plan").commit()
        // INITS is static and shared by all tests, so it is emptied before the inits are counted.
        AdNetworkStandIn.INITS.clear()
        val config = start(sample)
        assertEquals(5, AdConfigData.getInstance().config.reportNum)
        assertEquals(config, prefs.getString("INIT_CONFIG", ""))
        assertEquals(5, RAMModels.getInstance().getValue("REPORT_NUM"))
        assertEquals("[\"1007288\"]", prefs.getString("IST_IMG", ""))
        assertEquals("", prefs.getString("VIDEO_PLAN7", null))
        assertTrue(AdSdkV2.instance().isCanExposure)
        // The order is the order in which the SDK starts the networks; taku also gets a position
        // id.
        assertEquals(listOf("oppo[oppo-app]", "baidu[baidu-app]", "juliang[juliang-app]", "taku[taku-app, [1007290]]"), AdNetworkStandIn.INITS)
        assertEquals("initConfig", events.single { it.optString("ad_action") == "appUseTm" }.getString("extend3"))
    }

    @Test
    fun answersByCodeAndWithTheServerDown() {
        // The plain answer gives the config that every coded answer must reproduce.
        val plain = afterAnother(sample)
        val rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY))))
        // Code 0 means RSA-coded; 117 bytes is the most PKCS#1 padding, with its 11 bytes, lets a
        // 128-byte block carry.
        assertEquals(plain, afterAnother(coded(0, rsa, 117)))
        val des = Cipher.getInstance("DES/ECB/PKCS5Padding")
        des.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(DESKeySpec(DesUtils.KEY.toByteArray())))
        // Code 2 means DES-coded with DesUtils.KEY; Int.MAX_VALUE keeps the whole text in one
        // doFinal.
        assertEquals(plain, afterAnother(coded(2, des, Int.MAX_VALUE)))
        val first = afterAnother("""{"code":1,"result":{"reportNum":1}}""")
        // A code-3 answer is not applied, so the config stays as the code-1 answer left it.
        assertEquals(first, afterAnother("""{"code":3,"result":{"reportNum":3}}"""))

        // With the server down, a stored INIT_CONFIG supplies the config.
        assertEquals(3, JSONObject(afterAnother(null, "INIT_CONFIG" to """{"reportNum":3}""")).getInt("reportNum"))
        val adParams = Base64.getEncoder().encodeToString("""{"code":1,"result":{"reportNum":4}}""".toByteArray())
        // Without INIT_CONFIG, a Base64 code-1 answer stored as AD_PARAMS supplies it.
        assertEquals(4, JSONObject(afterAnother(null, "AD_PARAMS" to adParams)).getInt("reportNum"))
        // With nothing stored, the config applied by the earlier start stays in use.
        assertEquals(first, afterAnother(null))
    }

    @Test
    fun aNewDayResetsTheReportCount() {
        AdSdkV2.instance().init(app)
        // A past LAST_OPEN_DAY makes the next start reset AD_REPORT_COUNT to 0.
        prefs.edit().putString("LAST_OPEN_DAY", "2000-01-01").putInt("AD_REPORT_COUNT", 9).commit()
        start(sample)
        assertEquals(0, prefs.getInt("AD_REPORT_COUNT", -1))
        // LAST_OPEN_DAY is now today, so the count must survive this second start.
        prefs.edit().putInt("AD_REPORT_COUNT", 9).commit()
        start(sample)
        assertEquals(TimeUtils.getTodayDate(), prefs.getString("LAST_OPEN_DAY", ""))
        assertEquals(9, prefs.getInt("AD_REPORT_COUNT", -1))
    }

    @Test
    fun adEvents() {
        start(sample)
        val request = BaseAdRequestConfig(1007290, "ad_1", "page", 2, "hid", 100.0, false)
        // Two successes and one failure: the first exposure reports 3 requests, 2 of them ok, and
        // the counts then start again from 0.
        MidHitService.onExposureReqOk()
        MidHitService.onExposureReqOk()
        MidHitService.onExposureReqFail()
        MidHitService.v2HitExposure(request, 1, 500, true, "r", "uri", false)
        MidHitService.v2HitExposure(request, 1, 500, true, "r", "uri", false)
        val exposures = events.filter { it.optString("ad_action") == "exposure" }
        assertEquals(1007290, exposures[0].getInt("pos_id"))
        assertEquals("80.0", exposures[0].getString("extend1"))
        assertEquals("com.velvidex.app", exposures[0].getString("pkg"))
        assertEquals("""{"req_count":3,"req_ok_count":2}""", exposures[0].getString("extend5"))
        assertEquals("""{"req_count":0,"req_ok_count":0}""", exposures[1].getString("extend5"))
        assertEquals(2, events.count { it.getString("event") == "otherAppState" })
        // page_name carries the config's filterIdList, as the later start with ["9"] shows.
        assertEquals("[\"1007287\"]", exposures[0].getString("page_name"))
        // start clears the recorded events, so single() below sees only the next exposure.
        start("""{"code":1,"result":{"filterIdList":["9"]}}""")
        MidHitService.v2HitExposure(request, 1, 500, true, "r", "uri", false)
        assertEquals("[\"9\"]", events.single { it.optString("ad_action") == "exposure" }.getString("page_name"))

        MidHitService.hitLoading("a")
        MidHitService.hitLoading("b")
        // The second hitLoading sends nothing, whatever its argument.
        assertEquals(1, events.count { it.optString("ad_action") == "app_loading" })
    }

    private companion object {
        const val PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgOUIiRSMHW60huQSHm2LSnNnrHCHceJCI1Bwv6Bnw3G6gr/d+noX7zvq5sON4f8cCD/f8EDAs/OnOT9mPLylEobNtXoAHihjLv5DIalu65/KsVyd1LrQj7w/qqOsYs0ZZVcbkI8ngIoi+aJaut2l2UxZQyrCKco+0iPzfHkR8RdW515fX8RXzXQCCLBnPWJYAxDF/EbJ33/HmeTJaww1f++yVkBfA2DUJMRq1F2/YV3te5bxfWIvsF0oqEzltP+LtppNy/D2I8PTyqp+LbpPoBiih7IoHVnfSWtxBmsRRZ5ib1aF+YqD7z/fZMZj6XDChTny07fXY9ak4+Ag4+66u85enZMgLOk/jdFv/QW1HCMIAbg93Azs9owJessZEwk4s6v9+uYobgSHY/QX4cNbflUTECHyl0zhnX/FgzXpgWNrRFl/Eey5jFB/zYYxi158yJZSFMK103QQWiuPJ5eM4a4ULKzihdAXMn4iWpd/wlGpR0fnSm7s5Mv3mFxon8vkeCK4qpgyJMn7gyDZpCaBUmYeux0RpPWx7aJCBdIeuvoz1xZ59RebJBU5iIC8/TaXe0Gl/TIlnk4Qt95tpPpcGK6p9U1RamB9HeEl4imUxA0NlvuoxK0mPKWLHFe1/LkxWXnn0U2yuu2//4YYh/WZqgtyhhA/Yp5GkMKa8U0BdB9P+7+aZGpZd8IGLlLPhosgyRMbotPq8Fh+GSJDrYLgvgOftdO+XvM0E7APW7L5SL/GUuGLp5UZPbO0uKVH8q1pU5dis0Oa89yr6pSyIA42DWv05eag1uVRirsAe=="
    }
}
