/*
 * Builds every view model the app requests, passing each the shared application, Firestore source,
 * repository and cart repo it needs, plus one optional screen argument. A lifecycle owner requests
 * a class, and create walks its branches in order and returns the first one that fits. A class
 * that no branch matches raises IllegalArgumentException.
 */
package com.braveria.braveria.model.viewmodel;

import android.app.Application;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import account.AccountViewModel;
import auth.AuthViewModel;
import app.cart3.BalanceViewModel;
import app.cart3.PageConfigViewModel;
import app.cart3.PageViewModel;
import catalog.CatalogViewModel;
import app.data.CartRepo;
import app.data.FirestoreSource;
import app.data.IRepository;
import deliverydetail.DeliveryDetailViewModel;
import registration.RegisterViewModel;
import app.home.MainViewModel;
import app.itemdetail.ItemDetailViewModel;
import androidx.savedstate.SavedStateRegistryOwner;
import store.StoreViewModel;
import viewmodels.DeliveriesViewModel;

import com.braveria.braveria.feedbackgroup.FeedbackGroupViewModel;
import com.braveria.braveria.main.addtocart.AddToCartViewModel;
import com.braveria.braveria.main.cart.CartViewModel;
import com.braveria.braveria.main.tajircoin.CoinProgramViewModel;
import com.braveria.braveria.model.networklayer.v2.Sku;

/**
 * A is the type of the single extra argument. Only ItemDetailViewModel reads it, as a Sku, so
 * other screens can pass any value, including null.
 */
public class ViewModelFactory<A> extends AbstractSavedStateViewModelFactory {

    private final Application application;
    private final FirestoreSource store;
    private final IRepository repository;
    private final A arg;
    private final CartRepo cartRepo;

    public ViewModelFactory(SavedStateRegistryOwner owner, Application application,
                            FirestoreSource store, IRepository repository,
                            A arg, CartRepo cartRepo) {
        // Passing null gives no default arguments to the SavedStateHandle. create receives that
        // handle but no branch uses it.
        super(owner, null);
        this.application = application;
        this.store = store;
        this.repository = repository;
        this.arg = arg;
        this.cartRepo = cartRepo;
    }

    /**
     * A branch matches when modelClass is that view model's class or a supertype of it, so the
     * first branch that fits wins. Requesting ViewModel.class, for example, returns a
     * MainViewModel. The (T) casts are unchecked, but each branch builds an object of the class it
     * tested.
     */
    @Override
    protected <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        if (modelClass.isAssignableFrom(MainViewModel.class)) {
            // Only MainViewModel, CartViewModel, AddToCartViewModel, ItemDetailViewModel and
            // PageViewModel receive cartRepo.
            return (T) new MainViewModel(application, store, repository, cartRepo);
        } else if (modelClass.isAssignableFrom(AuthViewModel.class)) {
            return (T) new AuthViewModel(application, repository);
        } else if (modelClass.isAssignableFrom(AccountViewModel.class)) {
            return (T) new AccountViewModel(application, repository);
        } else if (modelClass.isAssignableFrom(CartViewModel.class)) {
            return (T) new CartViewModel(application, store, repository, cartRepo);
        } else if (modelClass.isAssignableFrom(StoreViewModel.class)) {
            return (T) new StoreViewModel(application, store, repository);
        } else if (modelClass.isAssignableFrom(AddToCartViewModel.class)) {
            return (T) new AddToCartViewModel(application, store, repository, cartRepo);
        } else if (modelClass.isAssignableFrom(ItemDetailViewModel.class)) {
            // arg is cast to Sku here. A non-null arg of any other type throws ClassCastException,
            // while null reaches the view model unchanged.
            return (T) new ItemDetailViewModel(application, repository, cartRepo, (Sku) arg);
        } else if (modelClass.isAssignableFrom(CoinProgramViewModel.class)) {
            return (T) new CoinProgramViewModel(application, store, repository);
        } else if (modelClass.isAssignableFrom(CatalogViewModel.class)) {
            return (T) new CatalogViewModel(application, store, repository);
        } else if (modelClass.isAssignableFrom(DeliveryDetailViewModel.class)) {
            return (T) new DeliveryDetailViewModel(application, store, repository);
        } else if (modelClass.isAssignableFrom(DeliveriesViewModel.class)) {
            return (T) new DeliveriesViewModel(application, repository);
        } else if (modelClass.isAssignableFrom(PageViewModel.class)) {
            return (T) new PageViewModel(application, repository, cartRepo);
        } else if (modelClass.isAssignableFrom(BalanceViewModel.class)) {
            return (T) new BalanceViewModel(application, repository);
        } else if (modelClass.isAssignableFrom(PageConfigViewModel.class)) {
            return (T) new PageConfigViewModel(application, repository);
        } else if (modelClass.isAssignableFrom(RegisterViewModel.class)) {
            return (T) new RegisterViewModel(application, store, repository);
        } else if (modelClass.isAssignableFrom(FeedbackGroupViewModel.class)) {
            return (T) new FeedbackGroupViewModel(application, store, repository);
        }
        // Reached when no branch matched, including for any new view model not yet added to the
        // chain.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

}
