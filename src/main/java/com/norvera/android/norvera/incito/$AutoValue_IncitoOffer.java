/*
 * Holds an offer's five values in final fields and supplies the accessors, toString, equals,
 * hashCode and the Builder that IncitoOffer.builder() returns. Title is the only required value.
 * The constructor and the builder's title setter both reject null, and build() refuses to run
 * without a title, so every instance has a non-null title. The other four fields may be null. The
 * Builder collects values in mutable fields, and build() passes them to AutoValue_IncitoOffer,
 * which adds Parcel support.
 */
package com.norvera.android.norvera.incito;

import android.net.Uri;

import java.util.List;

@SuppressWarnings("ConstantConditions")
abstract class $AutoValue_IncitoOffer extends IncitoOffer {

  private final String title;
  private final String description;
  private final Uri link;
  private final String norveraId;
  private final List<String> featureLabels;
  /**
   * Only title is checked; description, link, norveraId and featureLabels are stored as given,
   * null included, and the list is kept by reference.
   */
  $AutoValue_IncitoOffer(String title, String description, Uri link, String norveraId, List<String> featureLabels) {
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    this.description = description;
    this.link = link;
    this.norveraId = norveraId;
    this.featureLabels = featureLabels;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String description() {
    return description;
  }

  @Override
  public Uri link() {
    return link;
  }

  @Override
  public String norveraId() {
    return norveraId;
  }

  @Override
  public List<String> featureLabels() {
    return featureLabels;
  }

  @Override
  public String toString() {
    return "IncitoOffer{"
        + "title=" + title + ", "
        + "description=" + description + ", "
        + "link=" + link + ", "
        + "norveraId=" + norveraId + ", "
        + "featureLabels=" + featureLabels
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof IncitoOffer) {
      IncitoOffer that = (IncitoOffer) o;
      return (this.title.equals(that.title()))
           && (this.description == null ? that.description() == null : this.description.equals(that.description()))
           && (this.link == null ? that.link() == null : this.link.equals(that.link()))
           && (this.norveraId == null ? that.norveraId() == null : this.norveraId.equals(that.norveraId()))
           && (this.featureLabels == null ? that.featureLabels() == null : this.featureLabels.equals(that.featureLabels()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starting from 1, the hash is multiplied by 1000003 before each field is XORed in, and a null
    // field adds 0; int overflow simply wraps. After two steps h$ is 1000003 ^ title.hashCode().
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= title.hashCode();
    h$ *= 1000003;
    h$ ^= (description == null) ? 0 : description.hashCode();
    h$ *= 1000003;
    h$ ^= (link == null) ? 0 : link.hashCode();
    h$ *= 1000003;
    h$ ^= (norveraId == null) ? 0 : norveraId.hashCode();
    h$ *= 1000003;
    h$ ^= (featureLabels == null) ? 0 : featureLabels.hashCode();
    return h$;
  }

  static class Builder extends IncitoOffer.Builder {
    private String title;
    private String description;
    private Uri link;
    private String norveraId;
    private List<String> featureLabels;
    @Override
    public IncitoOffer.Builder title(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    @Override
    public IncitoOffer.Builder description(String description) {
      this.description = description;
      return this;
    }
    @Override
    public IncitoOffer.Builder link(Uri link) {
      this.link = link;
      return this;
    }
    @Override
    public IncitoOffer.Builder norveraId(String norveraId) {
      this.norveraId = norveraId;
      return this;
    }
    @Override
    public IncitoOffer.Builder featureLabels(List<String> featureLabels) {
      this.featureLabels = featureLabels;
      return this;
    }
    @Override
    public IncitoOffer build() {
      // For example, builder().description("x").build() throws IllegalStateException with "Missing
      // required properties: title". Since title(null) already throws, this check fires only when
      // title was never called.
      String missing = "";
      if (this.title == null) {
        missing += " title";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_IncitoOffer(
          this.title,
          this.description,
          this.link,
          this.norveraId,
          this.featureLabels);
    }
  }

}
