/*
 * Robolectric tests that drive the saved-measurements screens of MainActivity and PreviewActivity
 * against a JSON index file and one-pixel PNG screenshots. files() writes both before each test
 * and clean() deletes them after. Helpers lay the RecyclerView out by hand to read its rows, idle
 * the main looper after every click or refresh, and read started intents and the latest dialog
 * from Robolectric shadows. Most tests check both the file through names() and the list on screen
 * through shown(), because the screens edit the file and FileSharer.refreshData reloads the list
 * from it. The last test seeds a Room database and a fake media provider instead of the JSON file.
 */
package com.q4u.ruler.measurement.measure.ar.tape.camera.ai

import android.app.Activity
import android.app.Dialog
import android.content.*
import android.database.MatrixCursor
import android.graphics.*
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.*
import android.view.inputmethod.EditorInfo
import android.widget.*
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.activity.*
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.database.ARDatabase
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.model.*
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.repository.ARRepository
import com.squareup.picasso.PicassoProvider
import com.telriro.premiumhelper.PremiumHelper
import com.unity3d.player.UnityPlayer
import org.json.JSONObject
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import utils.FileSharer
import java.io.File

/** Saved measurements, run from their screens on a JSON file in the README format. */
@RunWith(RobolectricTestRunner::class)
class SavedMeasurementsTest {
    val app = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Screenshots and the index file are written here. clean() deletes this folder's parent, so no
     * test sees files left by an earlier one.
     */
    val dir = File("/storage/emulated/0/Android/data/${app.packageName}/files")
    val json = File(dir, "json/unity_json_data.json")

    @Before
    fun files() {
        // writeText creates no folders, so the json folder must exist before write() runs.
        json.parentFile!!.mkdirs()
        // Each name gets a 1x1 PNG in its own colour, so a test can tell which entry's image a
        // view shows by reading pixel (0, 0) with color(). For example, Table is blue.
        mapOf("Door" to Color.RED, "Table" to Color.BLUE).forEach { (n, c) ->
            File(dir, "AR_Screenshots/$n.png").apply { parentFile!!.mkdirs() }.outputStream().use {
                // PNG is lossless, so the quality argument of 100 has no effect.
                Bitmap.createBitmap(IntArray(1) { c }, 1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
        // The initial index holds Door and then Table, and the tests expect rows in that order.
        write("Door", "Table")
        // Picasso.get() takes its context from PicassoProvider, so the provider is set up before
        // any screen loads an image.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // sentMessages is static and outlives a test, so it is cleared for the exact-list
        // assertion in the AR button test.
        UnityPlayer.sentMessages.clear()
    }

    @After
    fun clean() {
        dir.parentFile!!.deleteRecursively()
    }

    /**
     * Each name n becomes an entry with imgpath n.png, ProjectName n, Total_Length set to the
     * length of n plus " m", two Measurements and one fixed DateTime. For example, "Table" gives
     * "5 m" and the measurements "1 Table" and "2 Table"; the share assertions rely on this.
     */
    fun write(vararg n: String) = json.writeText("""{"index":[${n.joinToString(",") {
        """{"imgpath":"$it.png","ProjectName":"$it","Total_Length":"${it.length} m","Measurements":["1 $it","2 $it"],"DateTime":"2026-12-15 10:30:00"}"""
    }}]}""")

    /**
     * Reads ProjectName in file order. If the file has no "index" array, getJSONArray throws.
     */
    fun names() = JSONObject(json.readText()).getJSONArray("index").let { a -> List(a.length()) { a.getJSONObject(it).getString("ProjectName") } }
    /**
     * Runs every task queued on the main looper, so the effects of a click or refresh are visible
     * before the next assertion.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * The label of the current navigation destination names the screen: "Saved", "Preview" or "AI
     * Dashboard".
     */
    fun dest(m: Activity) = Navigation.findNavController(m, R.id.fragment_container).currentDestination!!.label
    fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    fun row(m: Activity, i: Int, id: Int) = rows(m.findViewById(R.id.recyclerView))[i].findViewById<View>(id)
    fun shown(m: Activity) = rows(m.findViewById(R.id.recyclerView)).map { it.findViewById<TextView>(R.id.projectNameText).text.toString() }
    /**
     * Accepts only an Activity or a Dialog; any other value fails the cast.
     */
    fun click(v: Any, id: Int) = (if (v is Activity) v.findViewById(id) else (v as Dialog).findViewById<View>(id)).performClick().also { idle() }
    fun refresh(m: Activity) = FileSharer.refreshData(m).also { idle() }
    /**
     * nextStartedActivity removes the intent it returns, so each call consumes one started
     * activity.
     */
    fun started(a: Activity): Intent = shadowOf(a).nextStartedActivity
    /**
     * A chooser wraps the real intent under EXTRA_INTENT, and this unwraps it. An intent without
     * that extra is returned as it is.
     */
    fun sent(a: Activity): Intent = started(a).let { it.getParcelableExtra(Intent.EXTRA_INTENT) ?: it }
    /**
     * Gives null while the view has no BitmapDrawable, so await() keeps polling until the image
     * has loaded.
     */
    fun color(v: View) = ((v as ImageView).drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0)
    fun dialog(): Dialog = ShadowDialog.getLatestDialog()
    /**
     * The latest dialog must be an androidx AlertDialog; button is a constant such as
     * DialogInterface.BUTTON_POSITIVE.
     */
    fun answer(button: Int) = (dialog() as AlertDialog).getButton(button).performClick().also { idle() }

    fun await(ok: () -> Boolean) {
        // Runs at most 300 rounds of idle, check and a 10 ms sleep, about 3 s. This gives image
        // loads and filtering time to finish off the main thread.
        repeat(300) { idle(); if (ok()) return; Thread.sleep(10) }
        // Checks once more after the last round, so a timeout fails with an assertion rather than
        // passing silently.
        assertTrue(ok())
    }

    fun saved() = main().also {
        it.findViewById<View>(R.id.measureCard).performClick()
        idle()
        assertEquals("Saved", dest(it))
    }

    fun rows(rv: RecyclerView): List<View> {
        // Robolectric does not lay out views by itself. Measuring and laying out at 2000 px square
        // makes the adapter bind its rows; only rows that fit in that square become children.
        val size = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY)
        rv.measure(size, size)
        rv.layout(0, 0, 2000, 2000)
        return List(rv.childCount) { rv.getChildAt(it) }
    }

    /** The file and the list both hold these names. */
    fun holds(m: Activity, vararg n: String) {
        assertEquals(n.toList(), names())
        assertEquals(n.toList(), shown(m))
    }

    /** The chooser shares the screenshot through the app's FileProvider. */
    fun sharesShot(a: Activity, n: String) {
        val uri = sent(a).getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString()
        // The shared stream must be a content URI under the app's "<package>.fileprovider"
        // authority that ends in the entry's screenshot name.
        assertTrue(uri, uri.startsWith("content://${app.packageName}.fileprovider/") && uri.endsWith("/$n.png"))
    }

    @Test
    fun listShowsEntriesNewestAfterRefreshAndEmptyState() {
        val m = saved()
        assertEquals(listOf("Door", "Table"), shown(m))
        assertEquals("15 Dec 2026, 10:30", (row(m, 0, R.id.dateText) as TextView).text)
        // Row 1 is Table, so its image has loaded once the pixel is blue.
        await { color(row(m, 1, R.id.imageView)) == Color.BLUE }
        // Rewriting the file changes nothing on screen until refresh() reloads it; the new entry
        // then appears last, in file order.
        write("Door", "Table", "Shelf")
        refresh(m)
        assertEquals(listOf("Door", "Table", "Shelf"), shown(m))
        // No entries and no "index" at all both show the empty state.
        for (text in listOf("""{"index":[]}""", "{}")) {
            json.writeText(text)
            refresh(m)
            assertEquals(View.VISIBLE, m.findViewById<View>(R.id.emptyState).visibility)
            assertEquals(View.GONE, m.findViewById<View>(R.id.recyclerView).visibility)
            // Entries are restored between the two cases, so each empty state starts from a filled
            // list.
            write("Door")
            refresh(m)
            assertEquals(listOf("Door"), shown(m))
        }
    }

    @Test
    fun emptyFilterShowsEveryRowAndAnyOtherShowsTheEmptyState() {
        val m = saved()
        // Filter.filter publishes its results asynchronously, hence the await() calls that follow.
        val filter = (m.findViewById<RecyclerView>(R.id.recyclerView).adapter as app.adapters.ArHistoryAdapter).filter
        filter.filter("")
        await { shown(m) == listOf("Door", "Table") }
        // Per the test's name, any non-empty text leaves no rows and shows the empty state, even
        // one that matches an entry.
        filter.filter("Door")
        await { m.findViewById<View>(R.id.emptyState).visibility == View.VISIBLE }
        assertEquals(View.GONE, m.findViewById<View>(R.id.recyclerView).visibility)
        // An empty filter after another brings back the full list, as the latest refresh left it.
        write("Door", "Table", "Shelf")
        refresh(m)
        filter.filter("Door")
        filter.filter("")
        await { shown(m) == listOf("Door", "Table", "Shelf") }
    }

    @Test
    fun listKeepsItsRowsOneSpacingAndOneRefreshAcrossResumesAndReturns() {
        // The controller is kept so the same activity can be paused and resumed.
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        val m = c.get()
        click(m, R.id.measureCard)
        // Lists of earlier tests' activities may hear the refresh too, the same number each time.
        fun fetches() = ShadowLog.clear().let { refresh(m); ShadowLog.getLogsForTag("TAG").count { it.msg.startsWith("fetchList") } }
        val once = fetches()
        repeat(2) { c.pause().resume(); idle() }
        // Two resumes must not add the list's spacing decoration again.
        assertEquals(1, m.findViewById<RecyclerView>(R.id.recyclerView).itemDecorationCount)
        // Two resumes must not add listeners either, so one refresh must still log the same number
        // of fetches.
        assertEquals(once, fetches())
        // A capture's preview replaces the list's view; back gives the list a new one.
        m.ShowPreview()
        idle()
        m.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals("Saved", dest(m))
        assertEquals(listOf("Door", "Table"), shown(m))
    }

    @Test
    fun listButtonsStartArOrOfferPremiumOpenTutorialAndGoBack() {
        val m = saved()
        click(m, R.id.start_ar)
        // Without a purchase, start_ar opens the premium offer with source "open_ar_module" and
        // does not start AR.
        assertEquals("open_ar_module", PremiumHelper.getInstance().lastPremiumOfferingSource)
        for (id in listOf(R.id.tutorial, R.id.tutorial_empty)) {
            click(m, id)
            assertEquals(TutorialActivity::class.java.name, started(m).component?.className)
            // Emptying the file shows the empty state, so the loop's second button,
            // tutorial_empty, is visible for its click.
            json.writeText("{}")
            refresh(m)
        }
        // With a purchase, the empty state's start button opens the AR content frame and sends
        // exactly one "Start" message.
        PremiumHelper.getInstance().setPurchasedForTest(true)
        click(m, R.id.start_ar_empty)
        assertEquals(View.VISIBLE, m.binding!!.contentFrame.visibility)
        assertEquals(listOf("Manager.ARControls(Start)"), UnityPlayer.sentMessages)
        m.CloseUnity()
        click(m, R.id.backButton)
        assertEquals("AI Dashboard", dest(m))
    }

    @Test
    fun entryOpensPreviewToRenameShareShowDetailsAndDelete() {
        val m = saved()
        // Row 1 is Table; the card starts PreviewActivity, which the next line builds from that
        // same intent.
        row(m, 1, R.id.cardView).performClick()
        val p = Robolectric.buildActivity(PreviewActivity::class.java, started(m)).setup().get()
        await { color(p.findViewById(R.id.searchIcon)) == Color.BLUE }
        val name = p.findViewById<EditText>(R.id.searchInput)
        assertEquals("Table", "${name.text}")
        fun done(t: String) = name.apply { setText(t) }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // An empty name is refused with the msg_enter_name error.
        done("")
        assertEquals(p.getString(R.string.msg_enter_name), name.error)
        done("Desk")
        // Only ProjectName changes: Table becomes Desk in place, and Door stays first.
        assertEquals(listOf("Door", "Desk"), names())
        click(p, R.id.firstRow)
        // Total_Length is still "5 m", written for "Table"; the rename leaves it unchanged.
        assertEquals("5 m", sent(p).getStringExtra(Intent.EXTRA_TEXT))
        click(p, R.id.thirdRow)
        sharesShot(p, "Table")
        click(p, R.id.secondRow)
        // The details dialog's first label is the measurement "1 Table"; clicking it copies that
        // text to the clipboard.
        rows(dialog().findViewById(R.id.recycler_labels))[0].findViewById<View>(R.id.labelText).performClick()
        assertEquals("1 Table", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        click(p, R.id.fourthRow)
        answer(DialogInterface.BUTTON_POSITIVE)
        assertTrue(p.isFinishing)
        // The list in MainActivity shows the deletion with no refresh() call from the test.
        holds(m, "Door")
    }

    @Test
    fun entryMenuRenamesSharesShowsDetailsAndDeletesOnConfirm() {
        val m = saved()
        // The menu button of row 0 opens a sheet, read back as the latest dialog.
        fun menu() = row(m, 0, R.id.menuButton).performClick().let { dialog() }
        var sheet = menu()
        click(sheet, R.id.layout_rename)
        val rename = dialog()
        val field = rename.findViewById<EditText>(R.id.tv_renamed_data)
        field.setText("")
        click(rename, R.id.ok_text)
        // An empty name leaves the rename dialog and the sheet open and sets an error on the
        // field.
        assertTrue(rename.isShowing && sheet.isShowing && field.error != null)
        field.setText("Gate")
        click(rename, R.id.ok_text)
        assertFalse(rename.isShowing || sheet.isShowing)
        holds(m, "Gate", "Table")
        sheet = menu()
        click(sheet, R.id.layout_measureshare)
        // Row 0 is now Gate, but its Total_Length "4 m" was written for "Door".
        assertEquals("4 m", sent(m).getStringExtra(Intent.EXTRA_TEXT))
        click(sheet, R.id.layout_ar_share)
        sharesShot(m, "Door")
        click(sheet, R.id.layout_details)
        assertEquals("Gate", dialog().findViewById<TextView>(R.id.project_name).text)
        click(sheet, R.id.layout_ar_delete)
        answer(DialogInterface.BUTTON_NEGATIVE)
        // Cancelling keeps the sheet open and leaves the file unchanged.
        assertTrue(sheet.isShowing)
        holds(m, "Gate", "Table")
        click(sheet, R.id.layout_ar_delete)
        answer(DialogInterface.BUTTON_POSITIVE)
        assertFalse(sheet.isShowing)
        holds(m, "Table")
        // A rename of a name that is no longer in the file changes nothing.
        sheet = menu()
        // The file is rewritten without a refresh, so the sheet's entry, Table, is no longer in
        // it.
        write("Shelf")
        click(sheet, R.id.layout_rename)
        dialog().findViewById<EditText>(R.id.tv_renamed_data).setText("Gate")
        click(dialog(), R.id.ok_text)
        assertEquals(listOf("Shelf"), names())
    }

    @Test
    fun previewAfterCaptureOpensSharesMeasuresAndGoesBack() {
        val m = main()
        fun capture() {
            m.ShowPreview()
            idle()
            assertEquals("Preview", dest(m))
        }
        fun popped(sent: Int) {
            // The count of "action_android_callback" broadcasts adds up across the test: 0 after
            // Measure, 1 after Open, 2 after the toolbar's up button.
            assertEquals(sent, shadowOf(m.application).broadcastIntents.count { it.action == "action_android_callback" })
            assertEquals("AI Dashboard", dest(m))
        }
        capture()
        await { color(m.findViewById(R.id.ivPreview)) == Color.BLUE }
        click(m, R.id.btnShare)
        sharesShot(m, "Table")
        click(m, R.id.btnMeasure)
        // Measure opens the AR content frame and sends no callback.
        assertEquals(View.VISIBLE, m.binding!!.contentFrame.visibility)
        popped(0)
        capture()
        click(m, R.id.btnOpen)
        val open = started(m)
        assertEquals(PreviewActivity::class.java.name, open.component?.className)
        // The started preview carries the Table entry as the INDEX_DATA parcelable.
        assertEquals("Table", open.getParcelableExtra<Index>("INDEX_DATA")!!.projectName)
        popped(1)
        capture()
        // The toolbar's navigation icon is its only ImageButton.
        m.findViewById<View>(R.id.toolbar).touchables.first { it is ImageButton }.performClick()
        popped(2)
        // A second capture over the first; back shows the first again with its image and buttons.
        capture()
        capture()
        m.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals("Preview", dest(m))
        await { color(m.findViewById(R.id.ivPreview)) == Color.BLUE }
        click(m, R.id.btnShare)
        sharesShot(m, "Table")
    }

    @Test
    fun roomStoresModelsAndDeletesThoseWhoseImageIsGone() {
        // The media store has image 1 alone.
        ShadowContentResolver.registerProviderInternal("media", object : ContentProvider() {
            override fun onCreate() = true
            override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
                MatrixCursor(arrayOf("_data")).apply { if (u.lastPathSegment == "1") addRow(arrayOf("1.png")) }
            override fun getType(u: Uri): String? = null
            override fun insert(u: Uri, v: ContentValues?): Uri? = null
            override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
            override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        })
        val db = Room.databaseBuilder(app, ARDatabase::class.java, "ar_database").allowMainThreadQueries().build()
        for (i in 1..2) db.arModelDao.insert(ARModel(arName = "m$i", arBitmap = "content://media/$i"))
        var rows = emptyList<ARModel>()
        // The test waits until both rows are stored, then closes this instance so the app's own
        // instance reads the file.
        db.arModelDao.getAll().observeForever { rows = it }
        await { rows.size == 2 }
        db.close()
        val m = main()
        ARRepository(m).getAllModels().observeForever { rows = it }
        // Model m2's image query returns no row, so m2 is deleted and only m1 remains.
        m.checkDataIsAvailable(m)
        await { rows.size == 1 }
        assertEquals("m1", rows[0].arName)
    }
}
