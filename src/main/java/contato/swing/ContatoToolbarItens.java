package contato.swing;

import contato.controller.ContatoBasePanelInterface;
import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoBeforeEdit;
import contato.controller.type.ContatoCancel;
import contato.controller.type.ContatoConfirm;
import contato.controller.type.ContatoDelete;
import contato.controller.type.ContatoEdit;
import contato.controller.type.ContatoNew;
import contato.dialog.ContatoDialogsHelper;
import contato.manage.ContatoManageComponents;

import java.awt.Component;
import java.awt.Container;
import java.util.List;

/**
 * Tool bar of a sub resource (a list of child objects shown by a panel that implements
 * ContatoBasePanelInterface): new, edit, save, cancel, delete, clone and navigation over the
 * panel's list. Its state is 0 while no item is edited, 1 (or 3) while one is edited and 2 while
 * one is inserted. Set from outside (ContatoManageComponents), 0 lets the list be changed (the
 * screen that holds it is edited), 4 only lets it be browsed, 5 locks every button; 4 and 5
 * leave the state at 0.
 */
public class ContatoToolbarItens extends ContatoToolbar {

    private final ContatoButton btnNew = new ContatoButton("Novo");
    private final ContatoButton btnEdit = new ContatoButton("Editar");
    private final ContatoButton btnConfirm = new ContatoButton("Salvar");
    private final ContatoButton btnCancel = new ContatoButton("Cancelar");
    private final ContatoButton btnDelete = new ContatoButton("Excluir");
    private final ContatoButton btnClone = new ContatoButton("Clonar");
    private final ContatoButton btnFirst = new ContatoButton("<<");
    private final ContatoButton btnPrior = new ContatoButton("<");
    private final ContatoButton btnNext = new ContatoButton(">");
    private final ContatoButton btnLast = new ContatoButton(">>");

    private ContatoBasePanelInterface basePanel;

    private int state = 0;

    private boolean allowChanges = true;

    private boolean locked = false;

    public ContatoToolbarItens() {
        super();
        putClientProperty("ACCESS", -10);
        btnNew.setToolTipText("Novo item");
        btnEdit.setToolTipText("Editar o item");
        btnConfirm.setToolTipText("Salvar o item");
        btnCancel.setToolTipText("Cancelar");
        btnDelete.setToolTipText("Excluir o item");
        btnClone.setToolTipText("Clonar o item");
        btnFirst.setToolTipText("Primeiro");
        btnPrior.setToolTipText("Anterior");
        btnNext.setToolTipText("Próximo");
        btnLast.setToolTipText("Último");
        for (ContatoButton b : new ContatoButton[]{btnNew, btnEdit, btnConfirm, btnCancel, btnDelete, btnClone, btnFirst, btnPrior, btnNext, btnLast}) {
            b.setDontController();
            b.setFocusable(false);
            add(b);
        }
        btnNew.addActionListener(e -> newAction());
        btnEdit.addActionListener(e -> editAction());
        btnConfirm.addActionListener(e -> confirmAction());
        btnCancel.addActionListener(e -> cancelAction());
        btnDelete.addActionListener(e -> deleteAction());
        btnClone.addActionListener(e -> cloneAction());
        btnFirst.addActionListener(e -> navigate(0));
        btnPrior.addActionListener(e -> navigate(1));
        btnNext.addActionListener(e -> navigate(2));
        btnLast.addActionListener(e -> navigate(3));
        setState(0);
    }

    public ContatoToolbarItens(ContatoBasePanelInterface basePanel) {
        this();
        setBasePanel(basePanel);
    }

    public void setBasePanel(ContatoBasePanelInterface basePanel) {
        this.basePanel = basePanel;
        manageItemNavigationButtons();
    }

    public int getState() {
        return state;
    }

    /**
     * Enables the buttons for the state (see the class comment).
     */
    public void setState(int state) {
        allowChanges = state != 4;
        locked = state == 5;
        this.state = state == 4 || state == 5 ? 0 : state;
        boolean editing = isAllowAction();
        boolean browsing = this.state == 0 && allowChanges && !locked;
        btnNew.setEnabled(browsing);
        btnEdit.setEnabled(browsing);
        btnDelete.setEnabled(browsing);
        btnClone.setEnabled(browsing);
        btnConfirm.setEnabled(editing);
        btnCancel.setEnabled(editing);
        manageItemNavigationButtons();
    }

    /**
     * Navigation buttons follow the position of the panel's current object; they are off while
     * an item is edited and when the tool bar is locked.
     */
    public void manageItemNavigationButtons() {
        boolean navigate = state == 0 && !locked && basePanel != null && !basePanel.isListEmpty();
        btnFirst.setEnabled(navigate && !basePanel.isFirst());
        btnPrior.setEnabled(navigate && !basePanel.isFirst());
        btnNext.setEnabled(navigate && !basePanel.isLast());
        btnLast.setEnabled(navigate && !basePanel.isLast());
    }

    /**
     * True while an item is edited or inserted (its fields take input).
     */
    public boolean isAllowAction() {
        return state == 1 || state == 2 || state == 3;
    }

    public void newAction() {
        if (basePanel == null) {
            return;
        }
        try {
            basePanel.clearScreen();
            basePanel.setCurrentObject(null);
            if (basePanel instanceof ContatoNew) {
                ((ContatoNew) basePanel).newAction();
            }
            changeState(2);
            basePanel.getFirstFocus();
        } catch (Exception ex) {
            showError(ex);
        }
    }

    public void editAction() {
        if (basePanel == null) {
            return;
        }
        if (basePanel.getCurrentObject() == null) {
            ContatoDialogsHelper.showError("Primeiro selecione um item.");
            return;
        }
        try {
            if (basePanel instanceof ContatoBeforeEdit) {
                ((ContatoBeforeEdit) basePanel).beforeEdit();
            }
            if (basePanel instanceof ContatoEdit) {
                ((ContatoEdit) basePanel).editAction();
            }
            changeState(1);
            basePanel.getFirstFocus();
        } catch (Exception ex) {
            showError(ex);
        }
    }

    /**
     * Saves the item on screen into the panel's list. False when the panel refuses the item or
     * saving fails (the message is shown and the tool bar keeps editing). As on the main screen,
     * ContatoBeforeConfirm runs once the item is in the list (a screen that holds the list sums it
     * again there).
     */
    public boolean confirmAction() {
        if (basePanel == null) {
            return false;
        }
        try {
            basePanel.screenToCurrentObject();
            if (!basePanel.isValidBeforeSave()) {
                return false;
            }
            if (basePanel instanceof ContatoConfirm) {
                ((ContatoConfirm) basePanel).confirmAction();
            }
            List itens = basePanel.getList();
            int indice = basePanel.getCurrentIndex();
            if (state == 1 && itens != null && indice >= 0 && indice < itens.size() && !itens.contains(basePanel.getCurrentObject())) {
                // an item not stored yet has no id to be found again by: the edited one takes its place
                itens.set(indice, basePanel.getCurrentObject());
            } else {
                basePanel.addCurrentObjectToList();
            }
            changeState(0);
            basePanel.clearScreen();
            basePanel.callCurrentObjectToScreen();
            manageItemNavigationButtons();
            if (basePanel instanceof ContatoBeforeConfirm) {
                ((ContatoBeforeConfirm) basePanel).confirmBeforeAction();
            }
            return true;
        } catch (Exception ex) {
            showError(ex);
            return false;
        }
    }

    public void cancelAction() {
        if (basePanel == null) {
            return;
        }
        if (basePanel instanceof ContatoCancel) {
            try {
                ((ContatoCancel) basePanel).cancelAction();
            } catch (Exception ex) {
                showError(ex);
                return;
            }
        }
        basePanel.clearScreen();
        if (!basePanel.isListEmpty()) {
            int index = Math.min(Math.max(basePanel.getCurrentIndex(), 0), basePanel.getList().size() - 1);
            basePanel.setCurrentIndex(index);
            basePanel.setCurrentObject(basePanel.getList().get(index));
            basePanel.callCurrentObjectToScreen();
        } else {
            basePanel.setCurrentObject(null);
        }
        changeState(0);
    }

    /**
     * Removes the current item from the panel's list after asking; ContatoAfterDelete runs once it
     * is out of the list.
     */
    public void deleteAction() {
        if (basePanel == null || basePanel.getCurrentObject() == null || basePanel.isListEmpty()) {
            return;
        }
        if (ContatoDialogsHelper.showQuestion("Deseja realmente excluir o item?") != 0) {
            return;
        }
        try {
            if (basePanel instanceof ContatoDelete) {
                ((ContatoDelete) basePanel).deleteAction();
            }
            basePanel.deleteFromList();
            changeState(0);
            if (basePanel instanceof ContatoAfterDelete) {
                ((ContatoAfterDelete) basePanel).deleteBeforeAction();
            }
        } catch (Exception ex) {
            showError(ex);
        }
    }

    private void cloneAction() {
        if (basePanel == null || basePanel.getCurrentObject() == null) {
            return;
        }
        try {
            basePanel.cloneObject();
            changeState(2);
        } catch (Exception ex) {
            showError(ex);
        }
    }

    private void navigate(int where) {
        if (basePanel == null) {
            return;
        }
        switch (where) {
            case 0:
                basePanel.first();
                break;
            case 1:
                basePanel.prior();
                break;
            case 2:
                basePanel.next();
                break;
            default:
                basePanel.last();
        }
        manageItemNavigationButtons();
    }

    /**
     * Puts the tool bar and the fields of its panel in the state; the sub resources inside the
     * item take their own items while it is inserted or edited, as on the main screen.
     */
    private void changeState(int newState) {
        Container fields = basePanel instanceof Container ? (Container) basePanel : getParent();
        if (fields != null) {
            ContatoManageComponents.manageComponentsStateInternal(fields, newState, false, newState == 2 ? 0 : newState == 1 ? 1 : 4);
        }
        setState(newState);
    }

    private void showError(Exception ex) {
        String msg = ex.getMessage() != null ? ex.getMessage() : ex.getClass().getSimpleName();
        ContatoDialogsHelper.showError(msg);
    }

    public ContatoButton getBtnNew() {
        return btnNew;
    }

    public ContatoButton getBtnConfirm() {
        return btnConfirm;
    }

    public ContatoButton getBtnDelete() {
        return btnDelete;
    }

    public ContatoButton getBtnClone() {
        return btnClone;
    }

    public ContatoButton getBtnFirst() {
        return btnFirst;
    }

    public ContatoButton getBtnPrior() {
        return btnPrior;
    }

    public ContatoButton getBtnNext() {
        return btnNext;
    }

    public ContatoButton getBtnLast() {
        return btnLast;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (Component c : getComponents()) {
            c.setEnabled(enabled);
        }
        if (enabled) {
            setState(locked ? 5 : allowChanges ? state : 4);
        }
    }
}
