/*
 * Edits which search fields of an entity class are shown and active. carregar turns the typed
 * class name into a Class, then either gets its saved SearchClass from the service or builds a new
 * one by reflection, and fills the table with its fields. salvar saves the held SearchClass
 * through the same service and refills the table with what the save returned. The searchClass
 * field links the two steps, so salvar refuses to run until a load has succeeded.
 */
package mentor.gui.frame.framework.modulos;

import com.touchcomp.basementor.model.vo.SearchClass;
import com.touchcomp.basementor.model.vo.SearchClassField;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.searchclass.ServiceSearchClassImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import javax.persistence.Transient;
import javax.swing.JScrollPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.model.SearchFieldsColumnModel;
import mentor.gui.frame.framework.finder.model.SearchFieldsTableModel;

/**
 * The search fields of an entity class (its SearchClass): the class is given by its canonical
 * name; a class without a definition gets one field per persistent property, all active and
 * shown. Which fields are shown and active is edited in the table and saved.
 */
public class SearchClassFrame extends ContatoPanel {

    /**
     * Logs a class name that was not found and any save failure.
     */
    private static final TLogger logger = TLogger.get(SearchClassFrame.class);

    /**
     * Stays null until carregar succeeds, and is replaced on each load and save.
     */
    private SearchClass searchClass;
    private final ContatoTextField txtClasse = new ContatoTextField();
    private final ContatoButton btnCarregar = new ContatoButton();
    private final ContatoButton btnSalvar = new ContatoButton();
    private final ContatoTable tblCampos = new ContatoTable();

    public SearchClassFrame() {
        initComponents();
        // Starts with an empty model, so the table shows nothing until a class is loaded.
        tblCampos.setModel(new SearchFieldsTableModel(new ArrayList()));
        tblCampos.setColumnModel(new SearchFieldsColumnModel());
        // Read-write, so the flags for shown and active can be edited in the table.
        tblCampos.setReadWrite();
        btnCarregar.addActionListener(e -> carregar());
        btnSalvar.addActionListener(e -> salvar());
    }

    private void initComponents() {
        setLayout(new GridBagLayout());
        txtClasse.setColuns(250);
        btnCarregar.setText("Carregar campos");
        btnSalvar.setText("Salvar");

        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(3, 5, 0, 0);
        add(new ContatoLabel("Classe (nome completo)"), c);

        c = new GridBagConstraints();
        c.gridy = 1;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(0, 5, 3, 0);
        add(txtClasse, c);

        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = 1;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(0, 5, 3, 0);
        add(btnCarregar, c);

        c = new GridBagConstraints();
        c.gridx = 2;
        c.gridy = 1;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(0, 5, 3, 0);
        add(btnSalvar, c);

        // The table sits on row 2, spans all three columns and fills both directions, so the extra
        // space goes to it. The 500 by 200 minimum keeps it usable when space is short.
        JScrollPane scroll = new JScrollPane(tblCampos);
        scroll.setMinimumSize(new Dimension(500, 200));
        scroll.setPreferredSize(new Dimension(500, 200));
        c = new GridBagConstraints();
        c.gridy = 2;
        c.gridwidth = 3;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 0.1;
        c.weighty = 0.1;
        c.insets = new Insets(0, 5, 3, 0);
        add(scroll, c);
    }

    private void carregar() {
        // Null text counts as empty, and the text is trimmed, so input of only spaces is rejected.
        String classe = txtClasse.getText() == null ? "" : txtClasse.getText().trim();
        if (classe.isEmpty()) {
            DialogsHelper.showError("Informe o nome completo da classe.");
            return;
        }
        try {
            // Class.forName needs the binary name; a nested class is "a.B$C". The lookup and the
            // new definition use the canonical name, "a.B.C".
            Class<?> c = Class.forName(classe);
            searchClass = Context.get(ServiceSearchClassImpl.class).findByClasse(c.getCanonicalName());
            if (searchClass == null) {
                searchClass = novaSearchClass(c);
            }
            tblCampos.addRows(searchClass.getSearchFields(), false);
        } catch (ClassNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Classe não encontrada: " + classe);
        }
    }

    /**
     * Walks the class and its superclasses up to Object, so inherited fields are added after the
     * class's own. Every field kept starts with type "N", active 1, visible 1 and size 10.
     */
    public static SearchClass novaSearchClass(Class<?> classe) {
        SearchClass s = new SearchClass();
        s.setClasse(classe.getCanonicalName());
        for (Class<?> c = classe; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // Skipped: static fields, fields marked @Transient, and fields whose type is a
                // Collection or a Map.
                if (Modifier.isStatic(f.getModifiers()) || f.isAnnotationPresent(Transient.class)
                        || Collection.class.isAssignableFrom(f.getType()) || Map.class.isAssignableFrom(f.getType())) {
                    continue;
                }
                SearchClassField field = new SearchClassField();
                field.setPathField(f.getName());
                field.setDescricao(descricao(f.getName()));
                field.setFieldClass(f.getType().getCanonicalName());
                field.setFieldTypeOpt("N");
                field.setAtivo((short) 1);
                field.setVisibleOpt(1);
                field.setPercSize(10);
                s.getSearchFields().add(field);
            }
        }
        return s;
    }

    /**
     * "dataEmissao" becomes "Data Emissao".
     */
    private static String descricao(String nome) {
        // Each capital after the first character starts a new word, and the first character is
        // capitalised. For example, "URL" becomes "U R L", and an empty name gives an empty
        // string.
        StringBuilder sb = new StringBuilder();
        for (char ch : nome.toCharArray()) {
            if (Character.isUpperCase(ch) && sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(sb.length() == 0 ? Character.toUpperCase(ch) : ch);
        }
        return sb.toString();
    }

    private void salvar() {
        // salvar needs a class loaded by carregar first.
        if (searchClass == null) {
            DialogsHelper.showError("Carregue os campos de uma classe primeiro.");
            return;
        }
        try {
            // Keeps the instance the service returns, so the table and the next save work on the
            // saved version.
            searchClass = Context.get(ServiceSearchClassImpl.class).saveOrUpdate(searchClass);
            tblCampos.addRows(searchClass.getSearchFields(), false);
            DialogsHelper.showInfo("Campos de pesquisa salvos.");
        } catch (RuntimeException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar os campos de pesquisa.\n" + ex.getMessage());
        }
    }
}
