/*
 * Swing panel for editing a FichaTecnicaLoteFabricacao. The user picks a ModeloFichaTecnica in a
 * combo box, and the panel fills a table with one ValoresFichaLoteFab row per model item.
 * afterShow loads the models whose ativo is 1 into the combo, and the combo's item listener
 * rebuilds the rows from the chosen model's items sorted by nrSequencial. currentObjectToScreen
 * and screenToCurrentObject copy data between the record held in currentObject and the controls.
 * isValidBeforeSave reads the record that screenToCurrentObject builds. Persistence uses the DAO
 * that getDAO returns.
 */
package mentor.gui.frame.estoque.lotefabricacao.fichatecnica;

import com.touchcomp.basementor.model.vo.FichaTecnicaLoteFabricacao;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ValoresFichaLoteFab;
import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.lotefabricacao.model.FichaTecnicaLoteColumnModel;
import mentor.gui.frame.estoque.lotefabricacao.model.FichaTecnicaLoteTableModel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class FichaTecnicaLoteFabricacaoFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    protected final TLogger logger = TLogger.get(this.getClass());
    private ContatoComboBox cmbModFichaTecnica;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoLabel jLabel5;
    private JScrollPane jScrollPane1;
    private ContatoTable tblItensFichaTecnica;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtUsuario;

    /**
     * initComponents must run first, because it creates the toolbar and table that the next two
     * calls use. initTable then replaces the placeholder table model that initComponents installs.
     */
    public FichaTecnicaLoteFabricacaoFrame() {
        initComponents();
        contatoToolbarItens1.setBasePanel(this);
        initTable();
    }

    private void initComponents() {

        contatoToolbarItens1 = new ContatoToolbarItens(this);
        contatoLabel3 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        jLabel5 = new ContatoLabel();
        cmbModFichaTecnica = new ContatoComboBox();
        jScrollPane1 = new JScrollPane();
        tblItensFichaTecnica = new ContatoTable();
        contatoLabel2 = new ContatoLabel();
        txtUsuario = new ContatoTextField();

        // The GridBag rows used are: 0 the toolbar, 1 and 2 the identifier, 5 and 6 the model
        // combo, 7 and 8 the user field, and 9 onward the item table. Each label sits directly
        // above its field.
        setLayout(new GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoToolbarItens1, gridBagConstraints);

        contatoLabel3.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        // The identifier is read-only here. It changes only through currentObjectToScreen, which
        // sets it from a loaded record.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        jLabel5.setText("Modelo de Ficha Técnica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(jLabel5, gridBagConstraints);

        cmbModFichaTecnica.setMinimumSize(new Dimension(400, 20));
        cmbModFichaTecnica.setPreferredSize(new Dimension(400, 20));
        // The handler ignores the event's state and always reads the combo's current selection. So
        // each item event rebuilds the rows from whatever model is selected at that moment.
        cmbModFichaTecnica.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbModFichaTecnicaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbModFichaTecnica, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(600, 270));
        jScrollPane1.setPreferredSize(new Dimension(600, 270));
        jScrollPane1.setRequestFocusEnabled(false);

        // Placeholder four-column model. The constructor's initTable call replaces it with the
        // ficha-lote table and column models.
        tblItensFichaTecnica.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        tblItensFichaTecnica.setMinimumSize(new Dimension(300, 64));
        jScrollPane1.setViewportView(tblItensFichaTecnica);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 16;
        // The table spans 20 grid rows and is the only component with non-zero weights. When the
        // panel is resized, the extra width and height go to the table.
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 5, 5, 5);
        add(jScrollPane1, gridBagConstraints);

        contatoLabel2.setText("Usuario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtUsuario.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtUsuario, gridBagConstraints);
    }

    private void cmbModFichaTecnicaItemStateChanged(ItemEvent evt) {
        cmbModFichaTecnicaItemStateChanged();
    }

    public void currentObjectToScreen() {
        // Does nothing when no record is loaded. The identifier is written only for a positive id,
        // so otherwise the field keeps its previous content.
        if ((currentObject != null)) {
            FichaTecnicaLoteFabricacao vo = (FichaTecnicaLoteFabricacao) currentObject;
            if ((vo.getIdentificador() != null && vo.getIdentificador() > 0)) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            // Selecting the model can fire the combo's listener, which passes template rows to the
            // table. The record's own stored values are passed to the table after that.
            cmbModFichaTecnica.setSelectedItem(vo.getModeloFichaTecnica());
            tblItensFichaTecnica.addRows(vo.getValoresFicha(), false);
        }
    }

    public void screenToCurrentObject() {
        // Each call builds a fresh record instead of updating the loaded one. Any property not
        // copied here stays at the new object's default.
        FichaTecnicaLoteFabricacao vo = new FichaTecnicaLoteFabricacao();
        // An id that is missing or not positive is left unset on the new record.
        if ((txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        vo.setModeloFichaTecnica((ModeloFichaTecnica) cmbModFichaTecnica.getSelectedItem());
        vo.setValoresFicha(tblItensFichaTecnica.getObjects());
        // Each value row is pointed at the new record, so every row references the record that
        // holds it in valoresFicha.
        for (ValoresFichaLoteFab i : vo.getValoresFicha()) {
            i.setFichaTecnica(vo);
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOFichaTecnicaLoteFabricacao();
    }

    public void getFirstFocus() {
        cmbModFichaTecnica.requestFocus();
    }

    public boolean isValidBeforeSave() {
        boolean retValue = true;
        // Expects currentObject to hold a FichaTecnicaLoteFabricacao, such as the one
        // screenToCurrentObject leaves there.
        FichaTecnicaLoteFabricacao vo = (FichaTecnicaLoteFabricacao) currentObject;

        // A missing model blocks the save: the error is shown, focus moves to the combo and false
        // is returned.
        retValue = TextValidation.validateRequired(vo.getModeloFichaTecnica());
        if (!retValue) {
            DialogsHelper.showError("Informe o Modelo de Ficha Tecnica");
            cmbModFichaTecnica.requestFocus();
            return retValue;
        }
        return retValue;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    private void cmbModFichaTecnicaItemStateChanged() {
        // Nothing changes when no model is selected or its item list is null. Otherwise each item
        // becomes one value row, with the item's description as the key and its campoObrigatorio
        // as the required flag.
        ModeloFichaTecnica mod = (ModeloFichaTecnica) cmbModFichaTecnica.getSelectedItem();
        if ((mod != null && mod.getItensModeloFichaTecnica() != null)) {
            List dados = new ArrayList();
            // Items are placed in nrSequencial order. For example, items numbered 3, none and 1
            // give rows 1, 3, then the unnumbered one.
            List itens = ordenarListaItens(((List) mod.getItensModeloFichaTecnica()));
            for (Object o : itens) {
                ItemModeloFichaTecnica i = (ItemModeloFichaTecnica) o;
                ValoresFichaLoteFab v = new ValoresFichaLoteFab();
                v.setChave(i.getDescricao());
                v.setValorObrigatorio(i.getCampoObrigatorio());
                dados.add(v);
            }
            tblItensFichaTecnica.addRows(dados, false);
        }
    }

    /**
     * Sorts the items in place by nrSequencial. Items without a number are placed after the
     * numbered ones.
     */
    private List<ItemModeloFichaTecnica> ordenarListaItens(List<ItemModeloFichaTecnica> itens) {
        // If both items are numbered, they are compared numerically. An unnumbered o1 goes after a
        // numbered o2 (returns 1) and ties with another unnumbered item (returns 0). A numbered o1
        // goes before an unnumbered o2 (returns -1). Collections.sort is stable, so unnumbered
        // items keep their relative order.
        Collections.sort(itens, new Comparator<ItemModeloFichaTecnica>() {
            public int compare(ItemModeloFichaTecnica o1, ItemModeloFichaTecnica o2) {
                if ((o1.getNrSequencial() != null && o2.getNrSequencial() != null)) {
                    Integer n1 = o1.getNrSequencial();
                    Integer n2 = o2.getNrSequencial();
                    return n1.compareTo(n2);
                }
                if (o1.getNrSequencial() == null) {
                    return o2.getNrSequencial() == null ? 0 : 1;
                }
                return -1;
            }
        });
        return itens;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // Only models whose ativo equals 1 are requested. If the search returns null, the
            // combo keeps the model it already had.
            List modelosFichas = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getModeloFichaTecnicaDAO(), "ativo", (short) 1, 0, null, true);
            if (modelosFichas != null) {
                cmbModFichaTecnica.setModel(new DefaultComboBoxModel(modelosFichas.toArray()));
            }
        } catch (ExceptionService ex) {
            // A failed search is logged and shown to the user, but not rethrown. afterShow then
            // returns normally and the combo keeps its previous contents.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Modelos de Fichas Técnicas!" + ex.getMessage());
        }
    }

    private void initTable() {
        // Installs the real row and column models over the placeholder from initComponents,
        // starting the row model from null.
        tblItensFichaTecnica.setModel(new FichaTecnicaLoteTableModel(null));
        tblItensFichaTecnica.setColumnModel(new FichaTecnicaLoteColumnModel());
        tblItensFichaTecnica.setReadWrite();
    }
}
