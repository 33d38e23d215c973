package net.torterel.api.response

/**
 * The ranks a player can have; [id] is the name of its LuckPerms group.
 */
enum class Rank(val id: String) {
    DEFAULT("default"),
    VIP("vip"),
    MODERATOR("moderator"),
    ADMIN("admin");

    companion object {
        fun fromId(id: String): Rank? = entries.firstOrNull { it.id == id }
    }
}
