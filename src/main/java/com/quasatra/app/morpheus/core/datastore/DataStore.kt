package com.quasatra.app.morpheus.core.datastore

import com.quasatra.app.morpheus.ObjectPath
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Morpheus 에서 공유되는 데이터를 관리하기 위한 데이터스토어
 *
 */
class DataStore(internal val scope: CoroutineScope) : IDataStore {
    private var _data: JsonElement = JsonObject(emptyMap())
    private val listenerJobs = mutableMapOf<(String) -> Unit, Job>()

    private val json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
        encodeDefaults = true
    }

    /** 데이터 스토어 메시지 전달 이벤트 플로우 */
    private val eventFlow = MutableSharedFlow<DataStoreEventHolder>(
        replay = Int.MAX_VALUE,
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    override fun createDataSource(dataSourceName: String) {
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] DataStore createDataSource: $dataSourceName" }
    }

    override val data: JsonElement
        get() = _data

    override val dataString: String
        get() = json.encodeToString(JsonElement.serializer(), data)

    override fun addComponentLaunchCount(id: String) {
        // 동작 없음
    }

    override fun addInitActionLaunchCount(id: String) {
        // 동작 없음
    }

    override fun setData(path: String, value: Any) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] DataStore setData path: $path, value: $value" }
        _data = ObjectPath.set(_data, path, value)
        notifyListeners(path)
    }

    override fun deleteData(path: String) {
        _data = ObjectPath.delete(_data, path)
        notifyListeners(path)
    }

    override fun emptyData(path: String) {
        _data = ObjectPath.empty(_data, path)
        notifyListeners(path)
    }

    override fun insertArrayData(path: String, value: Any, index: Int) {
        _data = ObjectPath.insert(_data, path, value, index)
        notifyListeners(path)
    }

    override fun pushArrayData(path: String, value: Any) {
        _data = ObjectPath.push(_data, path, value)
        notifyListeners(path)
    }

    /**
     * Only the first dot-separated segment is matched. With path "user.name", any change under
     * "user" (for example "user.age") also reaches this listener.
     */
    override fun subscribe(path: String, listener: (String) -> Unit, from: String?) {
        DCLogger.log(LogLevel.Info) {
            "[KERNEL] DataStore subscribe path: $path, from: $from, listener: ${listener.hashCode()}"
        }
        try {
            // path 의 첫 번째 구간을 채널로 사용한다.
            val channel = path.split(".").firstOrNull()
                ?: throw Exception("illegal data store path = $path")
            // 이벤트 채널 식별자 객체 생성
            // 실제 채널은 path 를 기반으로 동적으로 생성 및 식별한다.
            val identifier = EventIdentifier(channel, from)
            // 새로운 이벤트 리스너가 추가될 때마다, 유니크한 코루틴 잡을 시작한다.
            // from 파라미터에 맞춰 새로운 코루틴 컨텍스트를 설정한다. 이렇게 해야 이벤트의 발신지를 식별할 수 있다.
            val listenerJob = scope.launch(SupervisorJob() + identifier) {
                // With unbounded replay, a new subscriber first receives every earlier event on
                // its channel. The value sent is read from the current _data at the event's path,
                // not this subscriber's path.
                eventFlow
                    .filter { it.channel == channel }
                    .collectLatest { holder ->
                        listener(json.encodeToString(JsonElement.serializer(), ObjectPath.get(_data, holder.path)))
                    }
            }
            // 리스너 잡을 저장해 뒀다가.. unsubscribe 호출 시 리스너 잡을 취소 해준다.
            listenerJobs.put(listener, listenerJob)?.cancel()
        } catch (e: Exception) {
            DCLogger.log(LogLevel.Error) { "[KERNEL] DataStore subscribe error: ${e.message}" }
        }
    }

    override fun unsubscribe(path: String, listener: (String) -> Unit) {
        DCLogger.log(LogLevel.Info) {
            "[KERNEL] DataStore unsubscribe path: $path, listener: ${listener.hashCode()}"
        }
        // Jobs are keyed by listener only and the path is not used. Subscribing the same listener
        // again cancels the earlier job and replaces the stored one.
        listenerJobs[listener]?.let { job ->
            job.cancel()
            listenerJobs.remove(listener)
        }
    }

    /**
     * The emit runs in a launched coroutine, so listeners fire after the mutating call has
     * returned, not inside it.
     */
    private fun notifyListeners(path: String) {
        DCLogger.log(LogLevel.Debug) { "[KERNEL] DataStore notifyListeners path: $path, data: $data" }
        // 변경된 path 를 이벤트 플로우로 방출한다.
        scope.launch { eventFlow.emit(DataStoreEventHolder(path)) }
    }
}
