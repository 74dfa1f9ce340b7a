/*
 * Two singleton actions, photo capture and camera switch, which CameraCapture handles.
 */
package photo

sealed class CameraUiAction {
    object TakePhoto : CameraUiAction()
    object SwitchCamera : CameraUiAction()
}
