/*
 * Base for the app's view models. It holds the application, a Firestore source and a repository,
 * which subclasses use through the protected store and repository fields.
 */
package com.braveria.braveria.model.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.data.FirestoreSource;
import app.data.IRepository;

public class BaseViewModel extends AndroidViewModel {

    protected FirestoreSource store;
    protected IRepository repository;

    public BaseViewModel(Application application, FirestoreSource store,
                         IRepository repository) {
        super(application);
        this.store = store;
        this.repository = repository;
    }

}
