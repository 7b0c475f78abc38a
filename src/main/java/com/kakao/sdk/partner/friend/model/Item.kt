/*
 * Models the rows of a picker list: dividers, section headers, users and an empty-search marker.
 * Users are compared by uuid alone and filtered by nickname.
 */
package com.kakao.sdk.partner.friend.model

import friendpicker.internal.core.ui.picker.filter.Filterable

sealed class Item {

    object Divider : Item()

    data class Header(val title: String) : Item()

    data class User(
        val id: Long?,
        val uuid: String?,
        val nickname: String?,
        val profileImageUrl: String?,
        val disableSelectionReason: DisableSelectionReason? = null,
        val favorite: Boolean? = null,
        var isChecked: Boolean = false,
        val appRegistered: Boolean? = true,
    ) : Item(), Filterable {

        /**
         * Users with equal uuids are equal even if isChecked or other fields differ, and two null
         * uuids also match.
         */
        override fun equals(other: Any?): Boolean {
            return if (other is User) {
                // same user if only uuid is same.
                uuid == other.uuid
            } else {
                super.equals(other)
            }
        }

        /**
         * Matches equals by hashing only uuid; a null uuid hashes to 0.
         */
        override fun hashCode(): Int {
            return uuid.hashCode()
        }

        /**
         * A null nickname gives an empty keyword.
         */
        override fun getFilterKeyword(): String {
            return nickname ?: ""
        }
    }

    object EmptySearchResult : Item()
}
