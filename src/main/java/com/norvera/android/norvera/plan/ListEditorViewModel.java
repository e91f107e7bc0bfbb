/*
 * Holds five event channels that carry dialog results back to the list editor: delete list, new
 * name, clear items, add share and remove share. A LiveData keeps its last value, so an observer
 * added later receives the latest value again. The Boolean channels can carry false, which the
 * editor ignores.
 */
package com.norvera.android.norvera.plan;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norvera.android.sdk.model.Share;

public class ListEditorViewModel extends ViewModel {

    private MutableLiveData<Boolean> deleteCurrentList = new MutableLiveData<>();
    private MutableLiveData<String> newListName = new MutableLiveData<>();
    private MutableLiveData<Boolean> cleanCurrentList = new MutableLiveData<>();
    private MutableLiveData<Share> newShare = new MutableLiveData<>();
    private MutableLiveData<Share> deleteShare = new MutableLiveData<>();

    public LiveData<Boolean> getDeleteCurrentList() {
        return deleteCurrentList;
    }

    /**
     * setValue must be called on the main thread. Every setter here uses it, so every setter has
     * the same requirement.
     */
    public void setDeleteCurrentList(boolean value) {
        deleteCurrentList.setValue(value);
    }

    public LiveData<String> getNewListName() {
        return newListName;
    }

    public void setNewListName(String value) {
        newListName.setValue(value);
    }

    public LiveData<Boolean> getCleanCurrentList() {
        return cleanCurrentList;
    }

    public void setCleanCurrentList(boolean value) {
        cleanCurrentList.setValue(value);
    }

    public LiveData<Share> getNewShare() {
        return newShare;
    }

    public void setNewShare(Share value) {
        newShare.setValue(value);
    }

    public LiveData<Share> getDeleteShare() {
        return deleteShare;
    }

    public void setDeleteShare(Share value) {
        deleteShare.setValue(value);
    }
}
