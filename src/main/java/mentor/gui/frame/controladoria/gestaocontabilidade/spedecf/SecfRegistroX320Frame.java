/*
 * Edits one SecfOperExteriorImportacao, with a nested X330 panel holding its contracting parties.
 * afterShow loads the currency list, currentObjectToScreen copies a stored object into the fields
 * and the X330 panel, and screenToCurrentObject builds a new object from them. isValidBeforeSave
 * then checks whatever currentObject holds. The adjustment field is read-only: calcularAjuste
 * derives it from the practised and parameter values when either loses focus and again before each
 * screen read.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.SecfMoeda;
import com.touchcomp.basementor.model.vo.SecfOperExteriorContratanteImportacao;
import com.touchcomp.basementor.model.vo.SecfOperExteriorImportacao;
import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ContatoFormatUtil;

/**
 * One X320 import operation of the SPED ECF: what was imported, its value, the transfer-price
 * parameter and the adjustment (practised value above the parameter), with its counterparties
 * (X330) in a tab.
 */
public class SecfRegistroX320Frame extends BasePanel implements ContatoControllerSubResourceInterface {

    private static final TLogger logger = TLogger.get(SecfRegistroX320Frame.class);
    /**
     * Index i holds import type i+1, and both screen methods rely on that offset; for example, a
     * stored type 2 selects index 1, "2 - Serviços", and is saved back as 2.
     */
    private static final String[] TIPOS_IMPORTACAO = {"1 - Bens", "2 - Servi\u00e7os", "3 - Direitos"};
    private SpedEcfFrame spedEcfFrame;
    private ContatoToolbarItens contatoToolbarItens1;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtNrOrdem;
    private ContatoComboBox cmbTipoImportacao;
    private ContatoTextField txtDescricao;
    private ContatoDoubleTextField txtQuantidade;
    private SearchEntityFrame pnlNcm;
    private ContatoComboBox cmbMoeda;
    private ContatoDateTextField txtDataTransacao;
    private ContatoDoubleTextField txtValorTotalOperacao;
    private ContatoDoubleTextField txtValorPraticado;
    private ContatoDoubleTextField txtValorParametro;
    private ContatoDoubleTextField txtValorAjuste;
    /**
     * Holds the X330 list of the current import; screenToCurrentObject takes its list as is, and
     * isValidBeforeSave asks it to validate each entry.
     */
    private SecfRegistroX330Frame pnlRegistroX330;

    public SecfRegistroX320Frame() {
        initComponents();
        contatoToolbarItens1.setBasePanel(this);
        pnlRegistroX330.setSecfRegistroX320Frame(this);
        pnlNcm.setBaseDAO(DAOFactory.getInstance().getDAONcm());
        // The adjustment is derived, so it cannot be typed; calcularAjuste and
        // currentObjectToScreen are the only places in this class that write it.
        txtValorAjuste.setReadOnly();
    }

    private void initComponents() {
        contatoToolbarItens1 = new ContatoToolbarItens();
        txtIdentificador = new IdentificadorTextField();
        txtNrOrdem = new ContatoTextField();
        cmbTipoImportacao = new ContatoComboBox();
        txtDescricao = new ContatoTextField();
        txtQuantidade = new ContatoDoubleTextField();
        pnlNcm = new SearchEntityFrame();
        cmbMoeda = new ContatoComboBox();
        txtDataTransacao = new ContatoDateTextField();
        txtValorTotalOperacao = new ContatoDoubleTextField();
        txtValorPraticado = new ContatoDoubleTextField();
        txtValorParametro = new ContatoDoubleTextField();
        txtValorAjuste = new ContatoDoubleTextField();
        pnlRegistroX330 = new SecfRegistroX330Frame();
        setLayout(new GridBagLayout());

        // The toolbar sits on row 0 across ten grid columns; each addCampo call uses a label row
        // and a field row, so the fields fill rows 1 to 8 and the tab pane takes row 9.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoToolbarItens1, gridBagConstraints);
        addCampo("Identificador", txtIdentificador, 0, 1, 1);
        txtNrOrdem.setPreferredSize(new Dimension(120, 25));
        addCampo("Nr. Ordem", txtNrOrdem, 1, 1, 1);
        cmbTipoImportacao.setModel(new DefaultComboBoxModel(TIPOS_IMPORTACAO));
        addCampo("Tipo de Importa\u00e7\u00e3o", cmbTipoImportacao, 2, 1, 1);
        txtDataTransacao.setPreferredSize(new Dimension(100, 25));
        addCampo("Data da Transa\u00e7\u00e3o", txtDataTransacao, 3, 1, 1);
        txtDescricao.setPreferredSize(new Dimension(450, 25));
        addCampo("Descri\u00e7\u00e3o", txtDescricao, 0, 3, 3);
        txtQuantidade.setPreferredSize(new Dimension(120, 25));
        addCampo("Quantidade", txtQuantidade, 3, 3, 1);
        addCampo("NCM", pnlNcm, 0, 5, 3);
        cmbMoeda.setPreferredSize(new Dimension(300, 25));
        addCampo("Moeda", cmbMoeda, 3, 5, 2);
        ContatoDoubleTextField[] valores = {txtValorTotalOperacao, txtValorPraticado, txtValorParametro, txtValorAjuste};
        String[] labels = {"Valor Total da Opera\u00e7\u00e3o", "Valor Praticado", "Valor do Par\u00e2metro", "Valor do Ajuste"};
        // The four value fields share rows 7 and 8 at columns 0 to 3 in array order, so labels and
        // fields must stay paired by index.
        for (int i = 0; i < valores.length; i++) {
            valores[i].setPreferredSize(new Dimension(120, 25));
            addCampo(labels[i], valores[i], i, 7, 1);
        }
        // Losing focus on either operand recalculates the adjustment, so the read-only field
        // follows edits of both values.
        txtValorPraticado.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent e) {
                calcularAjuste();
            }
        });
        txtValorParametro.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent e) {
                calcularAjuste();
            }
        });

        ContatoTabbedPane tabs = new ContatoTabbedPane();
        tabs.addTab("Contratantes - X330", pnlRegistroX330);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tabs, gridBagConstraints);
    }

    /**
     * Adds the label at (x, y) and the field below it at (x, y + 1), both spanning largura
     * columns; only the label has a top inset, which spaces the pairs apart.
     */
    private void addCampo(String label, Component campo, int x, int y, int largura) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y;
        gridBagConstraints.gridwidth = largura;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lbl, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y + 1;
        gridBagConstraints.gridwidth = largura;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(campo, gridBagConstraints);
    }

    /**
     * On imports the adjustment is the part of the practised value above the parameter value.
     */
    private void calcularAjuste() {
        double ajuste = txtValorPraticado.getDouble() - txtValorParametro.getDouble();
        // Example: practised 1200 and parameter 1000 give 200, which goes to arrredondarNumero
        // with 2; practised 900 and parameter 1000 give -100, which is shown as 0.0, so the
        // adjustment is never negative.
        txtValorAjuste.setDouble(ajuste > 0 ? ContatoFormatUtil.arrredondarNumero(ajuste, 2) : 0.0);
    }

    @Override
    public void currentObjectToScreen() {
        // currentObject is cast without a type check, so it must be a SecfOperExteriorImportacao
        // or null; null leaves every field as it was.
        SecfOperExteriorImportacao vo = (SecfOperExteriorImportacao) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtNrOrdem.setText(vo.getNrOrdem());
            // Only types 1 to 3 select an entry; a null or out-of-range type leaves the combo on
            // its previous selection.
            if (vo.getTipoImportacao() != null && vo.getTipoImportacao() >= 1 && vo.getTipoImportacao() <= TIPOS_IMPORTACAO.length) {
                cmbTipoImportacao.setSelectedIndex(vo.getTipoImportacao() - 1);
            }
            txtDescricao.setText(vo.getDescricaoImportacao());
            txtQuantidade.setDouble(vo.getQuantidade());
            pnlNcm.setAndShowCurrentObject(vo.getNcm());
            cmbMoeda.setSelectedItem(vo.getMoeda());
            txtDataTransacao.setCurrentDate(vo.getDataTransacao());
            txtValorTotalOperacao.setDouble(vo.getValorTotalOperacao());
            txtValorPraticado.setDouble(vo.getValorPraticado());
            txtValorParametro.setDouble(vo.getValorParametro());
            // The stored adjustment is shown as saved, not recomputed; it is recalculated on the
            // next focus loss of a value field or the next screen read.
            txtValorAjuste.setDouble(vo.getValorAjuste());
            // Refreshes the state of the X330 sub-panel's components before loading this import's
            // contractor list into it and moving to its first entry.
            ContatoManageComponents.manageComponentsState(pnlRegistroX330, 0, true, 1);
            pnlRegistroX330.setList(vo.getRegistrosX330());
            pnlRegistroX330.first();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Recalculating first keeps the saved adjustment consistent with the practised and
        // parameter values, even if neither field has lost focus since its last edit.
        calcularAjuste();
        // Always a fresh object, so anything the stored object held that is not on this screen is
        // not carried into currentObject.
        SecfOperExteriorImportacao vo = new SecfOperExteriorImportacao();
        // An empty or non-positive identifier is not copied, so the new object keeps its default
        // identifier.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setNrOrdem(txtNrOrdem.getText());
        vo.setTipoImportacao((short) (cmbTipoImportacao.getSelectedIndex() + 1));
        vo.setDescricaoImportacao(txtDescricao.getText());
        vo.setQuantidade(txtQuantidade.getDouble());
        vo.setNcm((Ncm) pnlNcm.getCurrentObject());
        // The cast holds because afterShow fills the combo from the SecfMoeda DAO.
        vo.setMoeda((SecfMoeda) cmbMoeda.getSelectedItem());
        vo.setDataTransacao(txtDataTransacao.getCurrentDate());
        vo.setValorTotalOperacao(txtValorTotalOperacao.getDouble());
        vo.setValorPraticado(txtValorPraticado.getDouble());
        vo.setValorParametro(txtValorParametro.getDouble());
        vo.setValorAjuste(txtValorAjuste.getDouble());
        // The X330 list comes from the sub-panel as it returns it, so edits made there become part
        // of this object.
        vo.setRegistrosX330(pnlRegistroX330.getList());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(SecfOperExteriorImportacao.class);
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the order number, the first field isValidBeforeSave checks.
        txtNrOrdem.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // The currency list is queried on every show, replacing the combo model and its
            // selection.
            List moedas = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOSecfMoeda());
            cmbMoeda.setModel(new DefaultComboBoxModel(moedas.toArray()));
        } catch (ExceptionService ex) {
            // A failed query is logged and turned into a FrameDependenceException, and the X330
            // panel's afterShow below is then skipped.
            logger.error(ex);
            throw new FrameDependenceException("Erro ao pesquisar as Moedas do SPED ECF.");
        }
        pnlRegistroX330.afterShow();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validates currentObject, not the fields, so screenToCurrentObject must already have
        // stored the object built from the screen.
        SecfOperExteriorImportacao vo = (SecfOperExteriorImportacao) currentObject;
        // Checks run in a fixed order and stop at the first failure, showing one message and
        // focusing the field where there is one; a blank or whitespace-only order number fails
        // here.
        if (vo.getNrOrdem() == null || vo.getNrOrdem().trim().isEmpty()) {
            DialogsHelper.showError("Informe o N\u00famero de Ordem!");
            txtNrOrdem.requestFocus();
            return false;
        }
        if (vo.getDescricaoImportacao() == null || vo.getDescricaoImportacao().trim().isEmpty()) {
            DialogsHelper.showError("Informe a Descri\u00e7\u00e3o da Importa\u00e7\u00e3o!");
            txtDescricao.requestFocus();
            return false;
        }
        if (vo.getValorTotalOperacao() == null || vo.getValorTotalOperacao() <= 0) {
            DialogsHelper.showError("Informe o Valor Total da Opera\u00e7\u00e3o!");
            txtValorTotalOperacao.requestFocus();
            return false;
        }
        // At least one contractor is required, and the sub-panel then validates each one; the
        // first invalid entry ends the check with false.
        if (vo.getRegistrosX330().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um Contratante (X330)!");
            return false;
        }
        for (SecfOperExteriorContratanteImportacao c : vo.getRegistrosX330()) {
            if (!pnlRegistroX330.isValidBeforeSave(c)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    public SpedEcfFrame getSpedEcfFrame() {
        return spedEcfFrame;
    }

    public void setSpedEcfFrame(SpedEcfFrame spedEcfFrame) {
        this.spedEcfFrame = spedEcfFrame;
    }
}
