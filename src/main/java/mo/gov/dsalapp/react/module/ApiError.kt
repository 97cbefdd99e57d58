/*
 * Defines the codes that AppModule puts in its replies, each with a code string equal to its name
 * and a Chinese message.
 */
package mo.gov.dsalapp.react.module

enum class ApiError constructor(val code: String, val msg: String){
    SUCCESS("SUCCESS", "操作成功"),
    FAILURE("FAILURE", "操作失敗"),
    CANCEL("CANCEL", "操作取消"),
    NOT_AUTHENTICATED("NOT_AUTHENTICATED", "未驗證登入"),
    INVALID_PARAMETER("INVALID_PARAMETER", "參數錯誤")
}
