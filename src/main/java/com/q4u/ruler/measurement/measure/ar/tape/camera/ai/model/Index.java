/*
 * Carries one gallery entry that Gson parses from JSON and that screens pass to each other as a
 * Parcelable. Gson fills the private fields through the private no-argument constructor, matching
 * the JSON keys named in the annotations. The Parcel constructor and writeToParcel move the same
 * five fields in one fixed order. There are only getters, so nothing in this class changes an
 * entry after it is built.
 */
package com.q4u.ruler.measurement.measure.ar.tape.camera.ai.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One entry of the "index" array in the AR side's JSON file: the screenshot file name (under
 * files/AR_Screenshots/), the project name, the total length, the single measurements and the
 * capture time ("yyyy-MM-dd HH:mm:ss"). Parcelable, so it can travel as an Intent extra.
 */
public class Index implements Parcelable {

  @SerializedName("imgpath")
  private String imgpath;

  @SerializedName("ProjectName")
  private String projectName;

  @SerializedName("Total_Length")
  private String total_Length;

  @SerializedName("Measurements")
  private List<String> measurements;

  @SerializedName("DateTime")
  private String dateTime;

  /** Used by Gson, which fills the fields from the JSON entry. */
  private Index() {
  }

  /**
   * The reads must follow writeToParcel field for field. Reordering or adding a field on one side
   * only would shift every later value.
   */
  protected Index(Parcel in) {
    imgpath = in.readString();
    projectName = in.readString();
    total_Length = in.readString();
    // Pairs with writeStringList; a null list written there comes back as null.
    measurements = in.createStringArrayList();
    dateTime = in.readString();
  }

  /**
   * Android finds this static field by its name to rebuild entries, for example from an Intent
   * extra.
   */
  public static final Creator<Index> CREATOR = new Creator<Index>() {
    @Override
    public Index createFromParcel(Parcel in) {
      return new Index(in);
    }

    @Override
    public Index[] newArray(int size) {
      return new Index[size];
    }
  };

  @Override
  public int describeContents() {
    // 0 because an entry holds only strings and no file descriptors.
    return 0;
  }

  /** Written in the order the Parcel constructor reads. */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(imgpath);
    dest.writeString(projectName);
    dest.writeString(total_Length);
    dest.writeStringList(measurements);
    dest.writeString(dateTime);
  }

  public String getImgpath() {
    return imgpath;
  }

  public String getProjectName() {
    return projectName;
  }

  public String getTotal_Length() {
    return total_Length;
  }

  public List<String> getMeasurements() {
    return measurements;
  }

  public String getDateTime() {
    return dateTime;
  }
}
