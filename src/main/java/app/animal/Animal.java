package app.animal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the animals table. The ints are resource ids: the name string, the big picture, the
 * thumbnail, the animal's sound and its recorded name. hasVoice is 1 where the app language has a
 * recorded name (filled only by AnimalDatabase.getAnimalsByLanguage).
 */
public final class Animal implements Parcelable {

    /**
     * animalId, favoritesStatus and hasVoice stay 0 when the five-argument constructor is used.
     */
    public int animalId;
    public int nameResId;
    public int imageResId;
    public int imageThumbnail;
    public int soundResId;
    public int favoritesStatus;
    public int voiceResId;
    public int hasVoice;

    public Animal() {
    }

    public Animal(int nameResId, int imageResId, int imageThumbnail, int soundResId, int voiceResId) {
        this.nameResId = nameResId;
        this.imageResId = imageResId;
        this.imageThumbnail = imageThumbnail;
        this.soundResId = soundResId;
        this.voiceResId = voiceResId;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field has to be added
     * at the same place in both methods, or every later field is read shifted.
     */
    private Animal(Parcel in) {
        animalId = in.readInt();
        nameResId = in.readInt();
        imageResId = in.readInt();
        imageThumbnail = in.readInt();
        soundResId = in.readInt();
        favoritesStatus = in.readInt();
        voiceResId = in.readInt();
        hasVoice = in.readInt();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(animalId);
        out.writeInt(nameResId);
        out.writeInt(imageResId);
        out.writeInt(imageThumbnail);
        out.writeInt(soundResId);
        out.writeInt(favoritesStatus);
        out.writeInt(voiceResId);
        out.writeInt(hasVoice);
    }

    public static final Creator<Animal> CREATOR = new Creator<Animal>() {
        @Override
        public Animal createFromParcel(Parcel in) {
            return new Animal(in);
        }

        @Override
        public Animal[] newArray(int size) {
            return new Animal[size];
        }
    };
}
