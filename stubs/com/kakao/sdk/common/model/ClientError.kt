// Stand-in for the error types of the SDK's common module, which no registry serves.
package com.kakao.sdk.common.model

open class KakaoSdkError(message: String?) : RuntimeException(message)

enum class ClientErrorCause { Cancelled, Unknown }

class ClientError(val reason: ClientErrorCause, message: String? = null) : KakaoSdkError(message)
