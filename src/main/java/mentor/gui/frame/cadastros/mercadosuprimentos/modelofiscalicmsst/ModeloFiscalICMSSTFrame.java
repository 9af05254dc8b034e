/*
 * Swing editing panel for an ICMS ST fiscal model record. It holds an identifier, a description, a
 * state search panel, and tabs with an items sub-panel and a table of companies.
 * currentObjectToScreen copies a loaded record into these widgets. screenToCurrentObject builds a
 * fresh record from them, links each item back to it and stores it in currentObject, which
 * isValidBeforeSave then inspects. The update timestamp, which no widget shows, is carried in a
 * field from load to save. The two company buttons reach actionPerformed, which either adds
 * companies picked in a finder, skipping those already listed, or deletes the selected rows.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.modelofiscalicmsst;

import com.touchcomp.basementor.model.vo.ModeloFiscalICMSST;
import com.touchcomp.basementor.model.vo.ModeloFiscalICMSSTItem;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pessoas.empresa.model.EmpresaColumnModel;
import mentor.gui.frame.pessoas.empresa.model.EmpresaTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class ModeloFiscalICMSSTFrame extends BasePanel implements ActionListener {

    /**
     * Update timestamp of the loaded record, kept here because no widget displays it.
     * screenToCurrentObject writes it back, and clearScreen resets it so a new record starts
     * without one.
     */
    private Timestamp dataAtualizacao;
    private ContatoSearchButton btnPesquisarEmpresa;
    private ContatoDeleteButton btnRemoverEmpresa;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    /**
     * Sub-panel that owns the item list: currentObjectToScreen fills it and getItens reads it back
     * when the record is rebuilt.
     */
    private ModeloFiscalICMSSTItemFrame pnlItens;
    private SearchEntityFrame pnlUF;
    private ContatoTable tblEmpresas;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    /**
     * initComponents must run first, because initFields registers listeners on widgets and swaps
     * the models of widgets that only exist after it.
     */
    public ModeloFiscalICMSSTFrame() {
        initComponents();
        initFields();
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        pnlItens = new ModeloFiscalICMSSTItemFrame();
        contatoPanel2 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        btnPesquisarEmpresa = new ContatoSearchButton();
        btnRemoverEmpresa = new ContatoDeleteButton();
        jScrollPane1 = new JScrollPane();
        tblEmpresas = new ContatoTable();
        pnlUF = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        txtIdentificador.setText("identificadorTextField1");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(pnlItens, gridBagConstraints);

        contatoTabbedPane1.addTab("Itens", contatoPanel1);

        contatoPanel3.add(btnPesquisarEmpresa, new GridBagConstraints());

        contatoPanel3.add(btnRemoverEmpresa, new GridBagConstraints());

        contatoPanel2.add(contatoPanel3, new GridBagConstraints());

        // Placeholder four-row model; initFields replaces it with an EmpresaTableModel and an
        // EmpresaColumnModel before the panel is used.
        tblEmpresas.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblEmpresas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Empresas", contatoPanel2);

        // The tabs start at grid row 8, span six columns and have nonzero weights with fill BOTH,
        // so they take up the panel's extra space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        // The state search panel sits at row 4, between the description field at row 3 and the
        // tabs at row 8.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlUF, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        ModeloFiscalICMSST vo = (ModeloFiscalICMSST) currentObject;

        // With no record loaded nothing is touched, so the widgets keep whatever they showed
        // before.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            tblEmpresas.addRows(vo.getEmpresas(), false);
            pnlItens.setList(vo.getModeloFiscalICMSSTItem());
            pnlItens.first();
            dataAtualizacao = vo.getDataAtualizacao();
            // The state panel needs its object set and then its own currentObjectToScreen call
            // before the selected state appears.
            pnlUF.setCurrentObject(vo.getUnidadeFederativa());
            pnlUF.currentObjectToScreen();

        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built instead of editing currentObject. Any attribute not read from a
        // widget or copied below is therefore absent from the record that gets saved.
        ModeloFiscalICMSST vo = new ModeloFiscalICMSST();

        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        vo.setEmpresas(tblEmpresas.getObjects());
        // Called after vo exists so each item points back to this new object rather than to the
        // one it was loaded with.
        vo.setModeloFiscalICMSSTItem(this.getItens(vo));
        vo.setUnidadeFederativa((UnidadeFederativa) pnlUF.getCurrentObject());
        vo.setDataAtualizacao(dataAtualizacao);
        // the ICMS settings the fiscal model's screen gives this model (its tab ICMS) are not on
        // this screen: an edited model keeps them
        if (currentObject instanceof ModeloFiscalICMSST) {
            ModeloFiscalICMSST antes = (ModeloFiscalICMSST) currentObject;
            vo.setIncidenciaIcms(antes.getIncidenciaIcms());
            vo.setTipoPercReducaoBaseCalcIcms(antes.getTipoPercReducaoBaseCalcIcms());
            vo.setReducaoBaseCalcIcms(antes.getReducaoBaseCalcIcms());
            vo.setRecuperarTributosIcms(antes.getRecuperarTributosIcms());
            vo.setIcmsDispensadoDesconto(antes.getIcmsDispensadoDesconto());
        }

        // Replacing currentObject makes the rebuilt record the one that isValidBeforeSave
        // inspects.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOModeloFiscalICMSST();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the description rather than on the identifier field above it.
        txtDescricao.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Reset after the base clearing so a record later saved from the emptied screen does not
        // reuse the old timestamp.
        dataAtualizacao = null;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatch compares the event source with each button; events from any other source do
        // nothing.
        if (e.getSource().equals(btnPesquisarEmpresa)) {
            pesquisarEmpresa();
        } else if (e.getSource().equals(btnRemoverEmpresa)) {
            removerEmpresa();
        }
    }

    private void initFields() {
        btnPesquisarEmpresa.addActionListener(this);
        btnRemoverEmpresa.addActionListener(this);
        tblEmpresas.setModel(new EmpresaTableModel(null));
        tblEmpresas.setColumnModel(new EmpresaColumnModel());
        tblEmpresas.setReadWrite();
        pnlUF.setBaseDAO(DAOFactory.getInstance().getDAOUnidadeFederativa());
    }

    private void removerEmpresa() {
        tblEmpresas.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Adds the companies chosen in the finder, skipping any that are already in the table,
     * compared by equals. For example, if the table holds A and B and the user picks B and C, only
     * C is added. Picks are compared only with the table and not with each other, so if the
     * returned list held the same company twice, both copies would be added.
     */
    private void pesquisarEmpresa() {
        List grupos = finderLista(DAOFactory.getInstance().getEmpresaDAO());
        List toAdd = new ArrayList();

        // Only add companies that are not already in the table
        for (Object o : grupos) {
            boolean achou = false;
            for (Object object : tblEmpresas.getObjects()) {
                if (o.equals(object)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                toAdd.add(o);
            }
        }

        tblEmpresas.addRows(toAdd, true);
    }

    /**
     * Sets each item's parent to vo, then returns pnlItens.getList(), so the saved items reference
     * the record that screenToCurrentObject is building.
     */
    private List<ModeloFiscalICMSSTItem> getItens(ModeloFiscalICMSST vo) {
        for (Object o : pnlItens.getList()) {
            ((ModeloFiscalICMSSTItem) o).setModeloFiscalICMSST(vo);
        }

        return pnlItens.getList();

    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in the order description, companies, items and stop at the first failure with
        // a message; only the description failure moves focus. For example, an empty description
        // with no companies shows only the description message.
        boolean retValue = false;

        ModeloFiscalICMSST vo = (ModeloFiscalICMSST) currentObject;

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showInfo("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = vo.getEmpresas().size() > 0;
        if (!retValue) {
            DialogsHelper.showInfo("Campo empresas é obrigatório.");
            return false;
        }
        retValue = vo.getModeloFiscalICMSSTItem().size() > 0;
        if (!retValue) {
            DialogsHelper.showInfo("Campo itens ICMSST é obrigatório.");
            return false;
        }

        return retValue;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The base setup runs before the items sub-panel gets its own afterShow call.
        super.afterShow();
        pnlItens.afterShow();
    }
}
