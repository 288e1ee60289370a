/*
 * Plays the video at MainActivity.videoPath in a VideoView with standard media controls, and
 * builds its own download-finished and rename dialogs with player-specific listeners. It sets
 * MainActivity.playerPaused to false at creation and back to true when paused, which sends a
 * finished download to this screen's dialog while the player shows.
 */
package lanvetor.videogetter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.MediaController;
import android.widget.VideoView;

public class VideoPlayerActivity extends Activity {  	
	
  VideoView videoView;
  Button downloadButton,closeButton;
  MediaController mediaController;
  /**
   * Static and replaced on every onCreate, so they always belong to the most recently created
   * player.
   */
  public static Dialog renameDialog;
  EditText fileNameField;
  private Button rOk, rCancel;
  public static Dialog finishedDialog=null;
  private Button playVid, openDownload, closeDownload;
 
@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.video_dialog); 
    finishedDialog = new Dialog(this);
    finishedDialog.setContentView(R.layout.download_dialog);
    finishedDialog.setTitle("Download finished!");
    playVid = (Button) finishedDialog.findViewById(R.id.play_vid);
    openDownload = (Button) finishedDialog.findViewById(R.id.open_downl);
    closeDownload = (Button) finishedDialog.findViewById(R.id.close_downl);
    MainActivity.playerPaused=false;
    playVid.setOnClickListener(new PlayVideoClickListener(this));
    openDownload.setOnClickListener(new OpenDownloadsFromPlayerListener(this));
    closeDownload.setOnClickListener(new PlayerCloseDownloadClickListener(this));
    renameDialog = new Dialog(this);
    renameDialog.setContentView(R.layout.rename);
    renameDialog.setTitle("File name");
    // Not cancellable, so the back key does not close it; it stays open until code dismisses it.
    renameDialog.setCancelable(false);
    fileNameField = (EditText) renameDialog.findViewById(R.id.rename);
    fileNameField.setOnFocusChangeListener(new RenameFocusListener(this));
    rOk = (Button) renameDialog.findViewById(R.id.rOk);
    rCancel = (Button) renameDialog.findViewById(R.id.rCancel);
    rOk.setOnClickListener(new StartDownloadClickListener(this));
    rCancel.setOnClickListener(new RenameCancelClickListener(this));
    
    videoView = (VideoView) findViewById(R.id.video_player_view);
    downloadButton = (Button) findViewById(R.id.down_video);
    closeButton = (Button) findViewById(R.id.close_act);
    closeButton.setOnClickListener(new StopPlaybackClickListener(this));
    downloadButton.setOnClickListener(new DownloadVideoClickListener(this));        
    mediaController = new MediaController(this);
    videoView.setMediaController(mediaController);
    // Reads the static path once at creation, so the path must be set before this activity starts.
    videoView.setVideoPath(MainActivity.videoPath);
    videoView.start();
    
}

protected void onPause() {
	// From here on, a finished download goes to MainActivity's dialog again; the flag becomes
	// false only through onCreate, not on resume.
	MainActivity.playerPaused=true;
	super.onPause();
}
}
