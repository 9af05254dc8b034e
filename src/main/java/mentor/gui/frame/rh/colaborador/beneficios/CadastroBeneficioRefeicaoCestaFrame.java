/*
 * Edits a collaborator's meal-ticket and food-basket benefit records in a Swing form driven by a
 * toolbar, with a table of the records beside it. currentObjectToScreen copies a
 * CadastroBeneficioRefeicaoCesta into the fields, and screenToCurrentObject builds a new one from
 * them. The rebuilt object also gets the colaborador given from outside, plus dataAtualizacao and
 * atualizacaoSalarial, which have no field on screen and are carried over. The "Informar Valor
 * Manual" checkbox decides, through informarValorManual, whether nine value fields can be edited;
 * this runs again when a record is shown, the box is toggled or first focus is set. setColaborador
 * must be called before newAction, and the table is rebuilt from the panel's list after each
 * confirm, cancel, delete or clear.
 */
package mentor.gui.frame.rh.colaborador.beneficios;

import com.touchcomp.basementor.model.vo.AtualizacaoSalarial;
import com.touchcomp.basementor.model.vo.CadastroBeneficioRefeicaoCesta;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.FornecedoraTicketAlimentacao;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.colaborador.beneficios.model.BeneficioColaboradorColumnModel;
import mentor.gui.frame.rh.colaborador.beneficios.model.BeneficioColaboradorTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Relies on BasePanel for currentObject, the record list and the toolbar actions; the overrides
 * below add the benefit field mapping, the collaborator checks, the save validation and the table
 * refresh.
 */
public class CadastroBeneficioRefeicaoCestaFrame extends BasePanel {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Update timestamp of the shown record. currentObjectToScreen stores it here and
     * screenToCurrentObject writes it into the object it rebuilds, so a save keeps the value even
     * though no field shows it.
     */
    private Timestamp dataAtualizacao;
    /**
     * Collaborator the benefits belong to, supplied by the caller through setColaborador.
     * currentObjectToScreen never reads it from the record; it is only written into each object
     * built by screenToCurrentObject, so all records saved from this panel get this collaborator.
     */
    private Colaborador colaborador;
    /**
     * Salary-update link carried from the loaded record into the rebuilt one, because no field
     * edits it. clearScreen sets it to null so the next new record does not inherit the previous
     * record's link.
     */
    private AtualizacaoSalarial atualizacaoSalarial;

    /**
     * Order matters: the components must exist before the supplier DAO and the toolbar are wired,
     * and the toolbar must be bound before informarValorManual reads its state.
     */
    public CadastroBeneficioRefeicaoCestaFrame() {
        initComponents();
        // The supplier search panel uses this DAO to look up FornecedoraTicketAlimentacao entries
        // chosen for the record.
        pnlFornecedor.setBaseDAO(CoreDAOFactory.getInstance().getDAOFornecedoraTicketAlimentacao());
        toolbarItensBasicButtons1.setBasePanel(this);
        // Applied once at startup. If the toolbar state is 0 here, the call changes no field.
        informarValorManual();
        // Replaces the four-row placeholder model from initComponents with the benefit table model
        // and its column model.
        initTable();
    }

    /**
     * Builds every component and places it on a GridBagLayout. The toolbar spans row 0 at the left
     * and the benefit table starts at column 5. The header, period, manual checkbox and value
     * fields fill rows 1 to 10, the option checkboxes and type panel rows 11 to 13, and the
     * supplier search row 14.
     */
    private void initComponents() {

        grupoTipo = new ContatoButtonGroup();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        contatoLabel1 = new ContatoLabel();
        txtValorVale = new ContatoDoubleTextField();
        contatoLabel2 = new ContatoLabel();
        txtValorTotalFixo = new ContatoDoubleTextField();
        contatoLabel3 = new ContatoLabel();
        txtValorArquivo = new ContatoDoubleTextField();
        contatoLabel4 = new ContatoLabel();
        txtCestaBasica = new ContatoDoubleTextField();
        chcNaoValidarDias = new ContatoCheckBox();
        chcSomarCestaAlimentacao = new ContatoCheckBox();
        pnlFornecedor = new SearchEntityFrame();
        pnlOrdenacao = new ContatoPanel();
        rdbTicketRefeicao = new ContatoRadioButton();
        rdbValeAlimentacao = new ContatoRadioButton();
        chcDescontar = new ContatoCheckBox();
        chcRecebeCesta = new ContatoCheckBox();
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        chcInformarValorManual = new ContatoCheckBox();
        contatoLabel5 = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        tblBeneficios = new ContatoTable();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        txtPercDesconto = new ContatoDoubleTextField();
        txtValorDesconto = new ContatoDoubleTextField();
        txtDiasApuracao = new ContatoDoubleTextField();
        txtValorTotalDesconto = new ContatoDoubleTextField();
        contatoLabel9 = new ContatoLabel();
        txtLimiteFaltas = new ContatoDoubleTextField();
        contatoLabel10 = new ContatoLabel();
        txtDataTicket = new ContatoDateTextField();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 0);
        add(pnlCabecalho, gridBagConstraints);

        contatoLabel1.setText("Vr. Vale");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtValorVale, gridBagConstraints);

        contatoLabel2.setText("Valor Total Fixo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtValorTotalFixo, gridBagConstraints);

        contatoLabel3.setText("Valor Somado ao Arquivo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtValorArquivo, gridBagConstraints);

        contatoLabel4.setText("Vr. Cesta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtCestaBasica, gridBagConstraints);

        chcNaoValidarDias.setText("Conceder Beneficio independente do numero de Horas Trabalhadas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(chcNaoValidarDias, gridBagConstraints);

        chcSomarCestaAlimentacao.setText("Ao Gerar Arquivo somar o valor da Cesta Basica na Alimentação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(chcSomarCestaAlimentacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlFornecedor, gridBagConstraints);

        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Tipo", 2, 2));
        pnlOrdenacao.setMinimumSize(new Dimension(250, 50));
        pnlOrdenacao.setPreferredSize(new Dimension(250, 50));

        // Both type buttons share grupoTipo, so at most one is selected. Neither is selected here,
        // and screenToCurrentObject stores type 1 whenever Ticket Refeição is not selected,
        // including when no button is selected.
        grupoTipo.add(rdbTicketRefeicao);
        rdbTicketRefeicao.setText("Ticket Refeição");
        pnlOrdenacao.add(rdbTicketRefeicao, new GridBagConstraints());

        grupoTipo.add(rdbValeAlimentacao);
        rdbValeAlimentacao.setText("Vale Alimentação");
        pnlOrdenacao.add(rdbValeAlimentacao, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlOrdenacao, gridBagConstraints);

        chcDescontar.setText("Descontar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(chcDescontar, gridBagConstraints);

        chcRecebeCesta.setText("Recebe Cesta Basica (Fisica)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(chcRecebeCesta, gridBagConstraints);

        toolbarItensBasicButtons1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        chcInformarValorManual.setText("Informar Valor Manual");
        // Toggling the box runs informarValorManual at once, so the value fields are enabled or
        // disabled as soon as the user clicks.
        chcInformarValorManual.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcInformarValorManualActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcInformarValorManual, gridBagConstraints);

        contatoLabel5.setText("Periodo Ticket");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(500, 292));
        jScrollPane2.setPreferredSize(new Dimension(500, 292));

        // Placeholder four-row model. The constructor's call to initTable replaces it before the
        // panel is shown.
        tblBeneficios.setModel(new DefaultTableModel(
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
        tblBeneficios.setMaximumSize(new java.awt.Dimension(300, 64));
        tblBeneficios.setMinimumSize(new java.awt.Dimension(300, 64));
        tblBeneficios.setPreferredScrollableViewportSize(new java.awt.Dimension(750, 400));
        jScrollPane2.setViewportView(tblBeneficios);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 22;
        // A gridheight of -1 is GridBagConstraints.RELATIVE, so the table's scroll pane is laid
        // out as the next-to-last component in its column.
        gridBagConstraints.gridheight = -1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(6, 15, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        contatoLabel6.setText("Perc.Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("Vr Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Dias Apuração VA");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtPercDesconto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtValorDesconto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDiasApuracao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtValorTotalDesconto, gridBagConstraints);

        contatoLabel9.setText("Desconto Fixo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtLimiteFaltas, gridBagConstraints);

        contatoLabel10.setText("Limite Faltas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtDataTicket, gridBagConstraints);
    }

    private void chcInformarValorManualActionPerformed(ActionEvent evt) {
        informarValorManual();
    }

    @Override
    public void currentObjectToScreen() {
        // When no record is current the method returns without touching any field, so whatever is
        // on screen stays.
        if (currentObject != null) {
            CadastroBeneficioRefeicaoCesta vo = (CadastroBeneficioRefeicaoCesta) currentObject;
            // The id is shown only when it is positive. A null or zero id leaves the header's
            // identifier as it was.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            // Kept in a field because nothing on screen shows it; screenToCurrentObject needs it
            // to rebuild the object.
            dataAtualizacao = vo.getDataAtualizacao();
            txtValorVale.setDouble(vo.getValorVale());
            txtValorTotalFixo.setDouble(vo.getValorTotalFixo());
            txtValorArquivo.setDouble(vo.getValorSomadoArquivo());
            txtCestaBasica.setDouble(vo.getValorCestaBasica());
            chcNaoValidarDias.setSelectedFlag(vo.getNaoValidarDias());
            chcSomarCestaAlimentacao.setSelectedFlag(vo.getSomarCestaBasicaAlimentacao());
            chcDescontar.setSelectedFlag(vo.getDescontarFolha());
            chcRecebeCesta.setSelectedFlag(vo.getRecebeCestaBasica());
            // tipoTicket must not be null here, since equals is called on it. A value of 0 selects
            // Ticket Refeição and any other value, e.g. 1 or 2, selects Vale Alimentação.
            if (vo.getTipoTicket().equals((short) 0)) {
                rdbTicketRefeicao.setSelected(true);
            } else {
                rdbValeAlimentacao.setSelected(true);
            }
            // The supplier panel is given the object first and then redraws its own fields from
            // it; calling only setCurrentObject would leave the old supplier on screen.
            pnlFornecedor.setCurrentObject(vo.getFornecedor());
            pnlFornecedor.currentObjectToScreen();
            // The flag is set before informarValorManual runs, so the value fields' enabled state
            // follows the loaded record's flag and not the one left from the previous record.
            chcInformarValorManual.setSelectedFlag(vo.getInformarValorManual());
            informarValorManual();
            txtDataTicket.setCurrentDate(vo.getPeriodoBeneficio());
            // Stored in a field, not shown, so the link survives the round trip through
            // screenToCurrentObject.
            atualizacaoSalarial = vo.getAtualizacaoSalarial();
            txtPercDesconto.setDouble(vo.getPercDescontoVA());
            txtValorDesconto.setDouble(vo.getValorDescVA());
            txtDiasApuracao.setDouble(vo.getDiasApuracaoVA());
            txtValorTotalDesconto.setDouble(vo.getValorDescontoFixo());
            txtLimiteFaltas.setDouble(vo.getLimiteFaltas());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built on each call instead of updating currentObject, so a property
        // not mapped below is not carried into the saved object.
        CadastroBeneficioRefeicaoCesta vo = new CadastroBeneficioRefeicaoCesta();
        // A null or non-positive header id leaves the identifier unset on the new object.
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setValorVale(txtValorVale.getDouble());
        vo.setValorTotalFixo(txtValorTotalFixo.getDouble());
        vo.setValorSomadoArquivo(txtValorArquivo.getDouble());
        vo.setValorCestaBasica(txtCestaBasica.getDouble());
        vo.setNaoValidarDias(chcNaoValidarDias.isSelectedFlag());
        vo.setSomarCestaBasicaAlimentacao(chcSomarCestaAlimentacao.isSelectedFlag());
        vo.setDescontarFolha(chcDescontar.isSelectedFlag());
        vo.setRecebeCestaBasica(chcRecebeCesta.isSelectedFlag());
        // Type 0 only when Ticket Refeição is selected; Vale Alimentação or no selection both give
        // type 1.
        if (rdbTicketRefeicao.isSelected()) {
            vo.setTipoTicket((short) 0);
        } else {
            vo.setTipoTicket((short) 1);
        }
        vo.setFornecedor((FornecedoraTicketAlimentacao) pnlFornecedor.getCurrentObject());
        // Taken from the panel's colaborador field, not from the record on screen, so the caller
        // must set it to the right collaborator before a save.
        vo.setColaborador(getColaborador());
        vo.setInformarValorManual(chcInformarValorManual.isSelectedFlag());
        vo.setPeriodoBeneficio(txtDataTicket.getCurrentDate());
        vo.setAtualizacaoSalarial(atualizacaoSalarial);
        vo.setPercDescontoVA(txtPercDesconto.getDouble());
        vo.setValorDescVA(txtValorDesconto.getDouble());
        vo.setDiasApuracaoVA(txtDiasApuracao.getDouble());
        vo.setValorDescontoFixo(txtValorTotalDesconto.getDouble());
        vo.setLimiteFaltas(txtLimiteFaltas.getDouble());
        // Replaces currentObject, which isValidBeforeSave then reads.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Fetches the benefit-record DAO from the factory on each call instead of keeping it in a
        // field.
        return CoreDAOFactory.getInstance().getDAOCadastroBeneficioRefeicaoCesta();
    }

    @Override
    public void getFirstFocus() {
        // The toolbar calls this once it has switched to insert or edit, which enables every value
        // field, so the manual-value rule is applied again here for the current checkbox.
        informarValorManual();
        txtValorVale.requestFocus();
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    /**
     * Must be called before newAction, which refuses a null collaborator.
     */
    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    @Override
    public void setList(List list) {
        // For an empty list the form is cleared after the list is set, so no record from an earlier
        // list is left on screen. The overridden clearScreen also resets atualizacaoSalarial and
        // refreshes the table.
        super.setList(list);
        if (list.isEmpty()) {
            clearScreen();
        }
    }

    /**
     * When the toolbar state is not 0, ticking the manual box enables all nine value fields and
     * clearing it disables them all. When the state is 0 nothing changes, so the fields keep the
     * enabled state they already had. Example: after the toolbar leaves state 0 with the box
     * clear, Vr. Vale and the other eight value fields cannot be typed into.
     */
    private void informarValorManual() {
        if (toolbarItensBasicButtons1.getState() != 0) {
            if (chcInformarValorManual.isSelected()) {
                txtValorVale.setEnabled(true);
                txtCestaBasica.setEnabled(true);
                txtValorTotalFixo.setEnabled(true);
                txtValorArquivo.setEnabled(true);
                txtPercDesconto.setEnabled(true);
                txtValorDesconto.setEnabled(true);
                txtDiasApuracao.setEnabled(true);
                txtValorTotalDesconto.setEnabled(true);
                txtLimiteFaltas.setEnabled(true);
            } else {
                txtValorVale.setEnabled(false);
                txtCestaBasica.setEnabled(false);
                txtValorTotalFixo.setEnabled(false);
                txtValorArquivo.setEnabled(false);
                txtPercDesconto.setEnabled(false);
                txtValorDesconto.setEnabled(false);
                txtDiasApuracao.setEnabled(false);
                txtValorTotalDesconto.setEnabled(false);
                txtLimiteFaltas.setEnabled(false);
            }
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // Checked before super.newAction so no new record is started without a collaborator; the
        // message is raised as an ExceptionService to the caller.
        if (getColaborador() == null) {
            throw new ExceptionService("Informe um Colaborador");
        }
        // A collaborator whose type has compoe2200 equal to 0 is refused. getTipoColaborador and
        // getCompoe2200 are read without null checks, so both must be set on the collaborator.
        if (getColaborador().getTipoColaborador().getCompoe2200().equals((short) 0)) {
            throw new ExceptionService("Tipo de colaborador não permitido lançar ocorrencias");
        }
        super.newAction();
    }

    @Override
    public void clearScreen() {
        // super.clearScreen clears the fields first. atualizacaoSalarial, which has no field, is
        // then reset by hand, and the table is refilled from the current list so its rows match
        // it.
        super.clearScreen();
        atualizacaoSalarial = null;
        updateTableBeneficios();
    }

    /**
     * Sets up the benefit table and a selection listener that loads the chosen row into the form.
     */
    private void initTable() {
        tblBeneficios.setModel(new BeneficioColaboradorTableModel(new ArrayList<>()));
        tblBeneficios.setColumnModel(new BeneficioColaboradorColumnModel());
        tblBeneficios.setAutoKeyEventListener(true);
        // Puts the table into its read-write mode, and setAutoKeyEventListener turns on its own
        // key handling.
        tblBeneficios.setReadWrite();
        tblBeneficios.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                CadastroBeneficioRefeicaoCesta beneficio = (CadastroBeneficioRefeicaoCesta) tblBeneficios.getSelectedObject();
                // A row is loaded only when one is selected and the toolbar state is 0. In any
                // other state, clicking rows leaves the record being entered on screen; a cleared
                // selection gives a null object and is ignored.
                if ((beneficio != null) && (toolbarItensBasicButtons1.getState() == 0)) {
                    setCurrentObject(beneficio);
                    // The index comes from the selected row, so the navigation buttons updated
                    // next continue from that record.
                    setCurrentIndex(tblBeneficios.getSelectedRow());
                    toolbarItensBasicButtons1.manageItemNavigationButtons();
                    // Qualified with the outer class because this runs inside the anonymous
                    // listener.
                    CadastroBeneficioRefeicaoCestaFrame.this.currentObjectToScreen();
                }
            }
        });
    }

    /**
     * Clears the table and refills it from the panel's list, so rows added or removed by the super
     * action show up.
     */
    public void updateTableBeneficios() {
        tblBeneficios.clear();
        tblBeneficios.addRows(super.getList(), false);
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // The table is refreshed only after super.confirmAction returns; if it throws an
        // ExceptionService, the refresh is skipped and the table is left as it was.
        super.confirmAction();
        updateTableBeneficios();
    }

    @Override
    public void cancelAction() {
        // Refreshed after cancel so the table again matches the list once the pending changes are
        // dropped.
        super.cancelAction();
        updateTableBeneficios();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // As with confirm, an exception from super.deleteAction skips the refresh, so the row
        // stays in the table.
        super.deleteAction();
        updateTableBeneficios();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so screenToCurrentObject must run first. The period is checked
        // before the value, and the first failure shows its message, moves focus to that field and
        // returns false. Example: with both empty, only "Informe Periodo" appears and focus goes
        // to the date field.
        boolean retValue = true;
        CadastroBeneficioRefeicaoCesta vo = (CadastroBeneficioRefeicaoCesta) currentObject;
        retValue = TextValidation.validateRequired(vo.getPeriodoBeneficio());
        if (retValue == false) {
            DialogsHelper.showError("Informe Periodo");
            txtDataTicket.requestFocus();
            return retValue;
        }
        // Checked only once a period is present; a missing Vr. Vale stops the save with its own
        // message.
        retValue = TextValidation.validateRequired(vo.getValorVale());
        if (retValue == false) {
            DialogsHelper.showError("Informe o valor do Vale");
            txtValorVale.requestFocus();
            return retValue;
        }
        return retValue;
    }
    private ContatoCheckBox chcDescontar;
    private ContatoCheckBox chcInformarValorManual;
    private ContatoCheckBox chcNaoValidarDias;
    private ContatoCheckBox chcRecebeCesta;
    private ContatoCheckBox chcSomarCestaAlimentacao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    /**
     * Holds the two type radio buttons, so choosing one clears the other.
     */
    private ContatoButtonGroup grupoTipo;
    private JScrollPane jScrollPane2;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private SearchEntityFrame pnlFornecedor;
    private ContatoPanel pnlOrdenacao;
    private ContatoRadioButton rdbTicketRefeicao;
    private ContatoRadioButton rdbValeAlimentacao;
    private ContatoTable tblBeneficios;
    /**
     * Its state is read by informarValorManual and by the table's selection listener; 0 is the
     * only value either one tests.
     */
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoDoubleTextField txtCestaBasica;
    private ContatoDateTextField txtDataTicket;
    private ContatoDoubleTextField txtDiasApuracao;
    private ContatoDoubleTextField txtLimiteFaltas;
    private ContatoDoubleTextField txtPercDesconto;
    private ContatoDoubleTextField txtValorArquivo;
    private ContatoDoubleTextField txtValorDesconto;
    private ContatoDoubleTextField txtValorTotalDesconto;
    private ContatoDoubleTextField txtValorTotalFixo;
    private ContatoDoubleTextField txtValorVale;
}
