// Stand-in for the app's server, which can't be had here: it answers the twelve paths of
// retrofit/ApiInterface.kt as ../shared/API.md says, from data held in memory. Only the tests and
// the start compile and run it, in their own JVM.
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.LocalDate
import java.util.UUID

object ServerStandIn {
    const val BONUS_PER_CHILD = 50
    const val INSTALL_QUOTA = 5
    const val CLICK_QUOTA = 10
    const val VIEW_QUOTA = 20
    const val SUBSCRIBE_LINK = "https://example.org/subscribe"
    const val TELEGRAM_LINK = "https://example.org/telegram"

    private class User(val id: String, val signinId: String, val pwd: String, val firstName: String, val referrer: String?) {
        val code = "REF$id"
        var alter: String? = null
    }

    private val users = mutableListOf<User>()
    private val appeals = mutableListOf<Map<String, String>>()
    private val notices = mutableListOf<Map<String, String>>()
    private val gson = Gson()
    private var server: HttpServer? = null

    /** While set, every path answers this status with no body, as a failing server does; 0 drops the connection. */
    @Volatile var failure: Int? = null

    @Synchronized
    fun start(port: Int) {
        if (server != null) return
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { exchange ->
                failure?.let { if (it > 0) exchange.sendResponseHeaders(it, -1); exchange.close(); return@createContext }
                val request = gson.fromJson(exchange.requestBody.reader().readText(), JsonObject::class.java) ?: JsonObject()
                val answer = synchronized(this@ServerStandIn) { answer(exchange.requestURI.path.substringAfterLast('/'), request) }
                val bytes = gson.toJson(answer).toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(if (answer == null) 404 else 200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
        }
    }

    private fun JsonObject.str(key: String) = get(key)?.takeUnless { it.isJsonNull }?.asString.orEmpty()

    private fun answer(path: String, request: JsonObject): Map<String, Any?>? {
        when (path) {
            "SignUp" -> return signUp(request)
            "SignIn" -> return signIn(request)
            "Subscribe" -> return mapOf("description" to "Subscribe and earn", "link" to SUBSCRIBE_LINK)
            "JoinTelegram" -> return mapOf("description" to "Join and earn", "link" to TELEGRAM_LINK)
            "Notifications" -> return mapOf("notices" to notices)
        }
        val user = users.find { it.id == request.str("mUsr") }
        if (user == null || user.alter != request.str("Alter")) return mapOf("ex" to "01")
        val childs = users.filter { it.referrer == user.code }
        val earned = childs.size * BONUS_PER_CHILD
        val own = appeals.filter { it["mUsr"] == user.id }
        val balance = earned - own.sumOf { it["Enamt"]!!.toInt() }
        return when (path) {
            "ChildTree" -> mapOf("childs" to childs.map { mapOf("firstName" to it.firstName, "signinId" to it.signinId) })
            "EarnData" -> mapOf("EnAll" to "$earned", "EnUsed" to "${earned - balance}", "EnCrntBal" to "$balance")
            "TaskResult" -> mapOf("InstllTot" to "$INSTALL_QUOTA", "InstllLeft" to "$INSTALL_QUOTA", "ClikTot" to "$CLICK_QUOTA",
                    "ClikLeft" to "$CLICK_QUOTA", "VwTot" to "$VIEW_QUOTA", "VwLeft" to "$VIEW_QUOTA")
            "Remuneration" -> mapOf("PRID" to "${appeals.size + 1}", "RechargeAmt" to "$balance", "flag" to "1", "info" to "Redeemable: $balance")
            "WithdrawAppeal" -> withdraw(user, request, balance)
            "WdAppealList" -> mapOf("appeals" to own.map { it - "mUsr" })
            "AlternateDt" -> mapOf("date" to LocalDate.now().toString())
            else -> null
        }
    }

    private fun signUp(request: JsonObject): Map<String, Any?> {
        val signinId = request.str("signinId")
        if (signinId.isEmpty() || users.any { it.signinId == signinId }) {
            return mapOf("flag" to "0", "info" to if (signinId.isEmpty()) "Enter an id" else "$signinId is taken")
        }
        val referrer = users.find { it.code == request.str("mUsrReferal") }
        val user = User("${users.size + 1}", signinId, request.str("signinPwd"), request.str("firstName"), referrer?.code)
        users += user
        notices += mapOf("title" to "New member", "message" to "${user.firstName} joined")
        return mapOf("flag" to "1", "info" to "Registered ${user.firstName}")
    }

    private fun signIn(request: JsonObject): Map<String, Any?> {
        val user = users.find { it.signinId == request.str("signinId") && it.pwd == request.str("signinPwd") }
                ?: return mapOf("flag" to "0", "info" to "Wrong id or password")
        user.alter = UUID.randomUUID().toString()
        return mapOf("flag" to "1", "info" to "Welcome ${user.firstName}", "mUsr" to user.id, "Alter" to user.alter,
                "Mob" to user.signinId, "RefCode" to user.code)
    }

    private fun withdraw(user: User, request: JsonObject, balance: Int): Map<String, Any?> {
        val amount = request.str("Enamt").toIntOrNull() ?: 0
        if (amount <= 0 || amount > balance) return mapOf("info" to "Refused: $amount is not within the balance of $balance")
        val prid = "${appeals.size + 1}"
        appeals += mapOf("mUsr" to user.id, "PRID" to prid, "signinId" to request.str("signinId"), "OpId" to request.str("OpId"), "Enamt" to "$amount")
        notices += mapOf("title" to "Appeal accepted", "message" to "$amount to ${request.str("signinId")}")
        return mapOf("info" to "Appeal $prid accepted: $amount to ${request.str("signinId")}")
    }
}
