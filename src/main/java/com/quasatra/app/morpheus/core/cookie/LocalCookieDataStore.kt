package com.quasatra.app.morpheus.core.cookie

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import com.quasatra.app.morpheus.model.cookie.DCCookie
import okio.Path.Companion.toPath

/** 로컬 쿠키 PreferenceDataStore 파일 이름 */
const val LocalCookieDataStoreFileName = "local_cookie_store.preferences_pb"

/** 로컬 쿠키 관리를 위한 PreferenceDataStore 객체 */
private lateinit var cookieDataStore: DataStore<Preferences>

/** PreferenceDataStore 생성을 동기화하기 위한 잠금 객체 */
private val lock = Any()

/** # 로컬 쿠키 관리를 위한 PreferenceDataStore 경로 제공자 */
var localCookieDataStorePathProvider: (() -> String)? = null

/**
 * # 로컬 쿠키 관리를 위한 PreferenceDataStore 제공
 */
val localCookieDataStore: DataStore<Preferences>?
    get() = synchronized(lock) {
        // Once created, the same DataStore is returned on every later call, so the path provider
        // is read only once.
        if (::cookieDataStore.isInitialized) {
            cookieDataStore
        } else {
            // Until a path provider is set this returns null and creates nothing. The lock keeps
            // concurrent callers from creating two stores on the same file.
            localCookieDataStorePathProvider?.let {
                cookieDataStore = PreferenceDataStoreFactory.createWithPath {
                    it().toPath(false)
                }
                cookieDataStore
            }
        }
    }

/** 디폴트 DCCookie 제공자 */
var defaultDCCookieProvider: (() -> List<DCCookie>)? = null
