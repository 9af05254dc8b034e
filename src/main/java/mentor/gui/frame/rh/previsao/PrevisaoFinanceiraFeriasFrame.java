/*
 * Builds and edits a vacation financial forecast (PrevisaoFinanceiraFerias): the user picks a
 * start date, a vacation type, tax options and an optional cost center. Pressing "Gerar Previsão"
 * sends those choices to the forecast service on a wait thread, appends the returned items to the
 * table and locks the input fields. currentObjectToScreen and screenToCurrentObject copy values
 * between the widgets and the record. isValidBeforeSave then checks the record built by
 * screenToCurrentObject. afterShow fills the vacation-type combo from the database, and editAction
 * refuses edits.
 */
package mentor.gui.frame.rh.previsao;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ItemPrevisaoFinanceiraFerias;
import com.touchcomp.basementor.model.vo.PrevisaoFinanceiraFerias;
import com.touchcomp.basementor.model.vo.TipoFerias;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.rh.previsao.model.PrevisaoFinanceiraFeriasColumnModel;
import mentor.gui.frame.rh.previsao.model.PrevisaoFinanceiraFeriasTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class PrevisaoFinanceiraFeriasFrame extends BasePanel {

    /**
     * Used only in the catch blocks, to record service failures before the error dialog is shown.
     */
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * No widget shows the update timestamp, so it is held here when a record is loaded and written
     * back unchanged by screenToCurrentObject.
     */
    private Timestamp dataAtualizacao;

    /**
     * Order matters: initTable replaces the placeholder table model built by initComponents.
     * liberarCentroCusto then hides the cost-center panel, since the checkbox starts unselected.
     * Only after that is the panel handed to the checkbox's visibility control.
     */
    public PrevisaoFinanceiraFeriasFrame() {
        initComponents();
        initTable();
        liberarCentroCusto();
        chcFiltrarCC.addComponentToControlVisibility(pnlCentroCusto);
        txtObservacao.setColuns(80);
    }

    /**
     * Places every widget in one GridBagLayout column, plus a second column for the Remover button
     * and the wide header. Rows run as follows: header 0, period 1 and 2, vacation type 3 and 4,
     * tax checkboxes 5 and 6, cost-center filter 7 and 8, observation 9 and 10, buttons 11, table
     * 15. GridBagLayout collapses the unused rows 12 to 14.
     */
    private void initComponents() {
        pnlCabecalho = new ContatoCabecalhoPadrao();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        cmbTipoFerias = new ContatoComboBox();
        chcFiltrarCC = new ContatoCheckBox();
        pnlCentroCusto = new CentroCustoSearchFrame();
        contatoLabel3 = new ContatoLabel();
        txtObservacao = new ContatoTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        jScrollPane1 = new JScrollPane();
        tblItensPrevisoes = new ContatoTable();
        txtDataInicio = new ContatoDateTextField();
        chcCalculoDesonerado = new ContatoCheckBox();
        contatoButton1 = new ContatoButton();
        chcDescartarImpostos = new ContatoCheckBox();
        contatoButton2 = new ContatoButton();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        contatoLabel1.setText("Periodo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Tipo de Ferias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoFerias, gridBagConstraints);

        chcFiltrarCC.setText("Filtrar Centro de Custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(chcFiltrarCC, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        add(pnlCentroCusto, gridBagConstraints);

        contatoLabel3.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtObservacao, gridBagConstraints);

        // This four-row placeholder model only exists until the constructor's initTable call
        // installs the real forecast table model.
        tblItensPrevisoes.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblItensPrevisoes);

        contatoTabbedPane1.addTab("Previsões Financeiras", jScrollPane1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The tabbed pane is the only component with non-zero weights, so it takes all extra space
        // when the panel is resized.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataInicio, gridBagConstraints);

        chcCalculoDesonerado.setText("Calculo com desoneração de Imposto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chcCalculoDesonerado, gridBagConstraints);

        // The button's listener only calls calcularPrevisaoFinanceira, so generation runs on the
        // wait thread rather than directly in the event handler.
        contatoButton1.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        contatoButton1.setText("Gerar Previsão");
        contatoButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        add(contatoButton1, gridBagConstraints);

        chcDescartarImpostos.setText("Descartar Valores de Impostos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chcDescartarImpostos, gridBagConstraints);

        contatoButton2.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        contatoButton2.setText("Remover");
        contatoButton2.setMaximumSize(new Dimension(125, 25));
        contatoButton2.setMinimumSize(new Dimension(125, 25));
        contatoButton2.setPreferredSize(new Dimension(125, 25));
        contatoButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoButton2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        // Sits in column 1 of the same row as the generate button, with a fixed 125x25 size.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        add(contatoButton2, gridBagConstraints);
    }

    private void contatoButton1ActionPerformed(ActionEvent evt) {
        calcularPrevisaoFinanceira();
    }

    private void contatoButton2ActionPerformed(ActionEvent evt) {
        deletarPrevisao();
    }

    /**
     * The identifier is copied into the header only when it is a positive id, so a header showing
     * no id is not given a zero or null. liberarCentroCusto runs after the filter flag is set, so
     * the cost-center panel's visibility matches the loaded record before its value is shown.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            PrevisaoFinanceiraFerias vo = (PrevisaoFinanceiraFerias) currentObject;
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0L) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataInicio.setCurrentDate(vo.getDataInicio());
            cmbTipoFerias.setSelectedItem(vo.getTipoFerias());
            chcCalculoDesonerado.setSelectedFlag(vo.getProvisaoImpostoDesonerada());
            chcFiltrarCC.setSelectedFlag(vo.getFiltrarCentroCusto());
            liberarCentroCusto();
            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroCusto.currentObjectToScreen();
            txtObservacao.setText(vo.getObservacao());

            tblItensPrevisoes.addRows(vo.getItensPrevisoes(), false);
        }
    }

    /**
     * Builds a fresh record on every call instead of changing the loaded one. Items currently in
     * the table become its children, and the held dataAtualizacao is carried over. The cost center
     * is stored from the panel whatever the filter checkbox says.
     */
    @Override
    public void screenToCurrentObject() {
        PrevisaoFinanceiraFerias vo = new PrevisaoFinanceiraFerias();
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0L) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataInicio(txtDataInicio.getCurrentDate());
        vo.setTipoFerias((TipoFerias) cmbTipoFerias.getSelectedItem());
        vo.setFiltrarCentroCusto(chcFiltrarCC.isSelectedFlag());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setObservacao(txtObservacao.getText());
        vo.setProvisaoImpostoDesonerada(chcCalculoDesonerado.isSelectedFlag());
        vo.setItensPrevisoes(tblItensPrevisoes.getObjects());
        // Each item must point back to this new parent record. Without this loop, items taken from
        // the table would still reference an earlier record or none.
        for (ItemPrevisaoFinanceiraFerias item : vo.getItensPrevisoes()) {
            item.setPrevisaoFinanceira(vo);
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOPrevisaoFinanceiraFerias();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicio.requestFocus();
    }

    /**
     * Reads currentObject, so it relies on screenToCurrentObject having just rebuilt it from the
     * screen. Checks run in this order: start date, vacation type, cost center when filtering, at
     * least one item. The first failure shows a message, focuses the matching widget and returns
     * false. For example, filter flag 1 with no cost center stops here even if items exist.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        PrevisaoFinanceiraFerias vo = (PrevisaoFinanceiraFerias) currentObject;
        retValue = TextValidation.validateRequired(vo.getDataInicio());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data de Inicio");
            txtDataInicio.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getTipoFerias());
        if (!retValue) {
            DialogsHelper.showError("Informe o Tipo de Ferias");
            cmbTipoFerias.requestFocus();
            return retValue;
        }
        // The cast makes the literal box to a Short. An int literal would box to an Integer, and
        // Integer.equals never matches a Short, so the check would always be false.
        if (vo.getFiltrarCentroCusto().equals((short) 1)) {
            if (vo.getCentroCusto() == null) {
                DialogsHelper.showError("Informe o Centro de Custo");
                pnlCentroCusto.requestFocus();
                return false;
            }
        }
        // The item list comes from the table, so saving is blocked until at least one forecast row
        // has been generated and not removed.
        if (vo.getItensPrevisoes().isEmpty()) {
            DialogsHelper.showError("Informe pelo Menos uma previsão Financeira");
            tblItensPrevisoes.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Wraps generation in ExecuteWithWait so ThreadExecuteWithWait can run it while the given
     * waiting message is displayed. Any validation dialogs come from inside
     * gerarProvisaoFinanceira.
     */
    private void calcularPrevisaoFinanceira() {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                gerarProvisaoFinanceira();
            }
        };
        ThreadExecuteWithWait.execute(e, "Gerando Provisão Financeira... Pode demorar alguns minutos!");
    }

    /**
     * Checks the widgets directly, not currentObject, and returns early with a focused error for a
     * missing date, a missing type, or a selected filter with no cost center. It then fills a
     * CoreRequestContext under the keys the "gerarPrevisaoFerias" operation reads. The cost center
     * is always sent, and filtrarCC tells the service whether to use it.
     */
    private void gerarProvisaoFinanceira() {
        try {
            if (txtDataInicio.getCurrentDate() == null) {
                DialogsHelper.showError("Primeiro, informe a Data de Inicio");
                txtDataInicio.requestFocus();
                return;
            }
            if (cmbTipoFerias.getSelectedItem() == null) {
                DialogsHelper.showError("Primeiro, informe o Tipo de Ferias");
                cmbTipoFerias.requestFocus();
                return;
            }
            if (chcFiltrarCC.isSelected() && pnlCentroCusto.getCurrentObject() == null) {
                DialogsHelper.showError("Primeiro, informe o Centro de Custo");
                pnlCentroCusto.requestFocus();
                return;
            }
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("dataInicio", txtDataInicio.getCurrentDate());
            request.setAttribute("tipoFerias", cmbTipoFerias.getSelectedItem());
            request.setAttribute("filtrarCC", chcFiltrarCC.isSelectedFlag());
            request.setAttribute("centroCusto", pnlCentroCusto.getCurrentObject());
            request.setAttribute("impostoDesonerado", chcCalculoDesonerado.isSelectedFlag());
            request.setAttribute("empresaRh", StaticObjects.getEmpresaRh());
            request.setAttribute("descartarImpostos", chcDescartarImpostos.isSelectedFlag());
            // The service result is cast unchecked to a list of forecast items. Any other return
            // type would fail here with a ClassCastException, which the catch block below does not
            // handle.
            List<ItemPrevisaoFinanceiraFerias> retorno = (List<ItemPrevisaoFinanceiraFerias>) CoreServiceFactory.getServicePrevisaoFinanceiraFerias().execute(request, "gerarPrevisaoFerias");
            tblItensPrevisoes.addRows(retorno, false);
            // Once the table holds any row, the date, type, tax checkboxes, filter checkbox and
            // observation are disabled. This stops the parameters being changed after items were
            // generated from them.
            if (!tblItensPrevisoes.getObjects().isEmpty()) {
                desabilitarHabilitarCampos(false);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Starts the table with an empty list in the forecast table model and its matching column
     * model, and makes it editable.
     */
    private void initTable() {
        tblItensPrevisoes.setModel(new PrevisaoFinanceiraFeriasTableModel(new ArrayList()));
        tblItensPrevisoes.setColumnModel(new PrevisaoFinanceiraFeriasColumnModel());
        tblItensPrevisoes.setAutoKeyEventListener(true);
        tblItensPrevisoes.setReadWrite();
    }

    /**
     * Loads every vacation type through simpleFindAll into the combo, in the order the DAO returns
     * them. If the query fails, the error is logged and shown, and the combo keeps its previous,
     * initially empty, model.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        Collection c = null;
        try {
            c = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoFeriasDAO());
            cmbTipoFerias.setModel(new DefaultComboBoxModel(c.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * Shows the cost-center search panel only while the filter checkbox is ticked. It reads the
     * checkbox state at call time, so callers must set the checkbox first.
     */
    private void liberarCentroCusto() {
        if (chcFiltrarCC.isSelected()) {
            pnlCentroCusto.setVisible(true);
        } else {
            pnlCentroCusto.setVisible(false);
        }
    }

    /**
     * Passing false locks the generation parameters and passing true unlocks them. The table, the
     * cost-center panel and the buttons are not touched.
     */
    private void desabilitarHabilitarCampos(boolean b) {
        txtDataInicio.setEnabled(b);
        cmbTipoFerias.setEnabled(b);
        chcCalculoDesonerado.setEnabled(b);
        chcDescartarImpostos.setEnabled(b);
        chcFiltrarCC.setEnabled(b);
        txtObservacao.setEnabled(b);
    }

    /**
     * Removes the rows selected in the forecast table, so they are not included when
     * screenToCurrentObject collects the items.
     */
    private void deletarPrevisao() {
        tblItensPrevisoes.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Any edit request on this panel fails with "Operação Não Permitida".
     */
    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Operação Não Permitida");
    }

    /**
     * Widgets created in initComponents. Each one holds a single field, flag or list of the
     * forecast record.
     */
    private ContatoCheckBox chcCalculoDesonerado;
    private ContatoCheckBox chcDescartarImpostos;
    private ContatoCheckBox chcFiltrarCC;
    private ContatoComboBox cmbTipoFerias;
    private ContatoButton contatoButton1;
    private ContatoButton contatoButton2;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private CentroCustoSearchFrame pnlCentroCusto;
    private ContatoTable tblItensPrevisoes;
    private ContatoDateTextField txtDataInicio;
    private ContatoTextField txtObservacao;
}
