/*
 * Swing form for freight occurrence records. Each record ties an outgoing own invoice to an
 * occurrence type, at most one return invoice (own or third-party), and six free-text
 * observations. afterShow fills the type combo with active types. currentObjectToScreen copies a
 * loaded record into the widgets and derives the read-only date, values and representative from
 * the linked invoices. The three invoice finders call objectChanged/objectFindChanged so those
 * derived fields follow new picks. screenToCurrentObject builds a fresh record from the widgets,
 * and isValidBeforeSave checks it. The update timestamp is kept in a field between load and save,
 * because no widget holds it.
 */
package mentor.personalizacao.polar.lancamentofreteocorrencias;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.LancamentoFreteOcorrencias;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TipoOcorrenciaLancamentoFrete;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.controller.type.ContatoBeforeEdit;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.model.LinkClass;
import mentor.personalizacao.polar.tipoocorrencialancfrete.TipoOcorrenciaLancamentoFreteFrame;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

/**
 * Acts as the listener for its own invoice finders and as a sub-resource form. The update
 * timestamp and the currentObject inherited from BasePanel are the only state shared between load,
 * edit and save.
 */
public class LancamentoFreteOcorrenciasFrame extends BasePanel implements EntityChangedListener, ContatoControllerSubResourceInterface, ContatoBeforeEdit {

    /**
     * Used only in afterShow, to log a failed lookup of occurrence types before it is rethrown.
     */
    private final TLogger logger = TLogger.get(LancamentoFreteOcorrenciasFrame.class);

    /**
     * Update timestamp of the loaded record, which has no widget. currentObjectToScreen stores it
     * and screenToCurrentObject copies it into the new record. Without it, each save would send a
     * record with no timestamp. clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoComboBox cmbTipoOcorrencia;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoButtonGroup groupTipoNota;
    private JScrollPane jScroll;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private ContatoLabel lblIdentificador1;
    /**
     * Finder for the outgoing own invoice, which is required; the representative, the date and the
     * main value shown are all derived from the invoice picked here.
     */
    private SearchEntityFrame pnlNotaPropria;
    private SearchEntityFrame pnlNotaPropriaDev;
    private SearchEntityFrame pnlNotaTerceirosDev;
    private ContatoPanel pnlNotasDevolucao;
    /**
     * Finder for the representative; it is read-only and is only filled from the chosen outgoing
     * invoice, never typed in.
     */
    private SearchEntityFrame pnlRepresentante;
    private ContatoDateTextField txtDataOcorrencia;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextArea txtObservacaoAtendimento;
    private ContatoTextArea txtObservacaoErro;
    private ContatoTextArea txtObservacaoFaturamento;
    private ContatoTextArea txtObservacaoFinanceira;
    private ContatoTextArea txtObservacaoLogistica;
    private ContatoTextArea txtObservacaoPedidos;
    private ContatoDoubleTextField txtValorNotaPropria;
    private ContatoDoubleTextField txtValorNotaPropriaDev;
    private ContatoDoubleTextField txtValorNotaTerceirosDev;

    // End of variables declaration//GEN-END:variables
    /**
     * Creates new form LancamentoFreteOcorrencias
     */
    public LancamentoFreteOcorrenciasFrame() {
        initComponents();
        initFields();
    }
    // Generated Code

    private void initComponents() {

        // The panel is a single GridBagLayout grid. The toolbar is in row 0. Identifier (column 0)
        // and occurrence date (column 1) are in rows 1-2. The outgoing invoice with its value is
        // in row 3 and the representative in row 5. The type label and combo are in rows 10-11 and
        // the return-invoice box in row 13. Six label/text-area pairs fill rows 14 to 25. Gaps in
        // the row numbers are empty and add no space.
        groupTipoNota = new ContatoButtonGroup();
        contatoPanel10 = new ContatoPanel();
        txtIdentificador = new ContatoLongTextField();
        lblIdentificador1 = new ContatoLabel();
        contatoToolbarItens1 = new ContatoToolbarItens();
        contatoLabel1 = new ContatoLabel();
        cmbTipoOcorrencia = new ContatoComboBox();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        contatoLabel12 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtObservacaoErro = new ContatoTextArea();
        jScrollPane2 = new JScrollPane();
        txtObservacaoLogistica = new ContatoTextArea();
        jScrollPane3 = new JScrollPane();
        txtObservacaoFinanceira = new ContatoTextArea();
        jScroll = new JScrollPane();
        txtObservacaoPedidos = new ContatoTextArea();
        jScrollPane5 = new JScrollPane();
        txtObservacaoFaturamento = new ContatoTextArea();
        jScrollPane6 = new JScrollPane();
        txtObservacaoAtendimento = new ContatoTextArea();
        pnlNotasDevolucao = new ContatoPanel();
        pnlNotaTerceirosDev = new SearchEntityFrame();
        pnlNotaPropriaDev = new SearchEntityFrame();
        contatoLabel13 = new ContatoLabel();
        txtValorNotaPropriaDev = new ContatoDoubleTextField();
        contatoLabel14 = new ContatoLabel();
        txtValorNotaTerceirosDev = new ContatoDoubleTextField();
        contatoPanel1 = new ContatoPanel();
        pnlNotaPropria = new SearchEntityFrame();
        txtValorNotaPropria = new ContatoDoubleTextField();
        contatoLabel2 = new ContatoLabel();
        pnlRepresentante = new SearchEntityFrame();
        contatoLabel3 = new ContatoLabel();
        txtDataOcorrencia = new ContatoDateTextField();

        // Only the last observation scroll pane (row 25) gets weightx and weighty of 1.0. It takes
        // all spare space, which keeps every other widget packed toward the top-left.
        setLayout(new GridBagLayout());

        txtIdentificador.setToolTipText("Identificador do Item da Ordem de Compra");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel10.add(txtIdentificador, gridBagConstraints);

        lblIdentificador1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel10.add(lblIdentificador1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel10, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoToolbarItens1, gridBagConstraints);

        contatoLabel1.setText("Tipo Ocorrência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoOcorrencia, gridBagConstraints);

        contatoLabel7.setText("Observação Erro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Observação Logistica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel8, gridBagConstraints);

        contatoLabel9.setText("Observação Faturamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel9, gridBagConstraints);

        contatoLabel10.setText("Observação Pedidos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel10, gridBagConstraints);

        contatoLabel11.setText("Observação Atendimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel11, gridBagConstraints);

        contatoLabel12.setText("Observação Financeiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel12, gridBagConstraints);

        // Each observation area sits in its own scroll pane with an 80-pixel minimum height, and
        // spans 15 columns with horizontal fill so it stretches across the form.
        jScrollPane1.setMinimumSize(new Dimension(23, 80));

        txtObservacaoErro.setColumns(20);
        txtObservacaoErro.setRows(5);
        txtObservacaoErro.setMinimumSize(new Dimension(4, 50));
        txtObservacaoErro.setPreferredSize(new Dimension(164, 50));
        jScrollPane1.setViewportView(txtObservacaoErro);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(23, 80));

        txtObservacaoLogistica.setColumns(20);
        txtObservacaoLogistica.setRows(5);
        txtObservacaoLogistica.setMinimumSize(new Dimension(4, 50));
        txtObservacaoLogistica.setPreferredSize(new Dimension(164, 50));
        jScrollPane2.setViewportView(txtObservacaoLogistica);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        jScrollPane3.setMinimumSize(new Dimension(23, 80));

        txtObservacaoFinanceira.setColumns(20);
        txtObservacaoFinanceira.setRows(5);
        txtObservacaoFinanceira.setMinimumSize(new Dimension(4, 50));
        txtObservacaoFinanceira.setPreferredSize(new Dimension(164, 50));
        jScrollPane3.setViewportView(txtObservacaoFinanceira);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane3, gridBagConstraints);

        jScroll.setMinimumSize(new Dimension(23, 80));

        txtObservacaoPedidos.setColumns(20);
        txtObservacaoPedidos.setRows(5);
        txtObservacaoPedidos.setMinimumSize(new Dimension(4, 50));
        txtObservacaoPedidos.setPreferredSize(new Dimension(164, 50));
        jScroll.setViewportView(txtObservacaoPedidos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScroll, gridBagConstraints);

        jScrollPane5.setMinimumSize(new Dimension(23, 80));

        txtObservacaoFaturamento.setColumns(20);
        txtObservacaoFaturamento.setRows(5);
        txtObservacaoFaturamento.setMinimumSize(new Dimension(4, 50));
        txtObservacaoFaturamento.setPreferredSize(new Dimension(164, 50));
        jScrollPane5.setViewportView(txtObservacaoFaturamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane5, gridBagConstraints);

        jScrollPane6.setMinimumSize(new Dimension(23, 80));

        txtObservacaoAtendimento.setColumns(20);
        txtObservacaoAtendimento.setRows(5);
        txtObservacaoAtendimento.setMinimumSize(new Dimension(4, 50));
        txtObservacaoAtendimento.setPreferredSize(new Dimension(164, 50));
        jScrollPane6.setViewportView(txtObservacaoAtendimento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane6, gridBagConstraints);

        // Inside the return-invoice box, the own return invoice takes rows 1-2 and the third-party
        // return invoice rows 3-4. Each has its own label and read-only value at column 18. Both
        // can be picked on screen, but isValidBeforeSave accepts only one.
        pnlNotasDevolucao.setBorder(BorderFactory.createTitledBorder("Nota de Devolução"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlNotasDevolucao.add(pnlNotaTerceirosDev, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlNotasDevolucao.add(pnlNotaPropriaDev, gridBagConstraints);

        contatoLabel13.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 17, 0, 0);
        pnlNotasDevolucao.add(contatoLabel13, gridBagConstraints);

        txtValorNotaPropriaDev.setMinimumSize(new Dimension(120, 25));
        txtValorNotaPropriaDev.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 17, 0, 0);
        pnlNotasDevolucao.add(txtValorNotaPropriaDev, gridBagConstraints);

        contatoLabel14.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 17, 0, 0);
        pnlNotasDevolucao.add(contatoLabel14, gridBagConstraints);

        txtValorNotaTerceirosDev.setMinimumSize(new Dimension(120, 25));
        txtValorNotaTerceirosDev.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 17, 0, 0);
        pnlNotasDevolucao.add(txtValorNotaTerceirosDev, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlNotasDevolucao, gridBagConstraints);

        // The outgoing invoice finder spans rows 0-1 of its sub-panel. Its value label and field
        // are placed in column 1 beside it, in rows 0 and 1.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(pnlNotaPropria, gridBagConstraints);

        txtValorNotaPropria.setMinimumSize(new Dimension(120, 25));
        txtValorNotaPropria.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        contatoPanel1.add(txtValorNotaPropria, gridBagConstraints);

        contatoLabel2.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 15, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlRepresentante, gridBagConstraints);

        contatoLabel3.setText("Data Ocorrência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(6, 23, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 23, 0, 0);
        add(txtDataOcorrencia, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        // With no current object nothing is touched, so whatever the widgets held stays on screen.
        if (this.currentObject != null) {
            LancamentoFreteOcorrencias vo = (LancamentoFreteOcorrencias) this.currentObject;
            // The identifier is shown only when it is positive; a null or zero identifier leaves
            // the field as it was.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            // Keeps the record's timestamp so screenToCurrentObject can put it back on the record
            // it builds.
            this.dataAtualizacao = vo.getDataAtualizacao();
            pnlNotaPropria.setCurrentObject(vo.getNotaPropria());
            pnlNotaPropria.currentObjectToScreen();
            // The value is not stored on the record; it is read from the invoice each time. With
            // no invoice, getValorTotalNotaPropria gives 0.0, so the field shows zero.
            txtValorNotaPropria.setDouble(getValorTotalNotaPropria(vo.getNotaPropria()));
            // On load the date shown is the note's entry/exit date, the same date used when a note
            // is picked in the finder.
            txtDataOcorrencia.setCurrentDate(vo.getNotaPropria() != null ? vo.getNotaPropria().getDataEntradaSaida() : null);
            // The representative is derived from the invoice's customer, not read from the record.
            // A record without an outgoing invoice therefore shows no representative.
            pnlRepresentante.setCurrentObject(getRepresentanteNotaPropria(vo.getNotaPropria()));
            pnlRepresentante.currentObjectToScreen();
            // If the saved type has since become inactive, it is not in the combo model loaded by
            // afterShow, so it is added to the model before being selected.
            if (vo.getTipoOcorrencia() != null
                    && ((DefaultComboBoxModel) cmbTipoOcorrencia.getModel()).getIndexOf(vo.getTipoOcorrencia()) < 0) {
                ((DefaultComboBoxModel) cmbTipoOcorrencia.getModel()).addElement(vo.getTipoOcorrencia());
            }
            // The stored type is selected after the model check above, so an inactive type that
            // was just added is still found. A null type is passed to setSelectedItem as is.
            cmbTipoOcorrencia.setSelectedItem(vo.getTipoOcorrencia());
            pnlNotaPropriaDev.setCurrentObject(vo.getNotaPropriaDev());
            pnlNotaPropriaDev.currentObjectToScreen();
            // Both return values go through helpers that return 0.0 for a missing invoice. A
            // record with only a third-party return shows 0.0 for the own return value, and the
            // other way round.
            txtValorNotaPropriaDev.setDouble(getValorNotaPropriaDev(vo.getNotaPropriaDev()));
            pnlNotaTerceirosDev.setCurrentObject(vo.getNotaTerceirosDev());
            pnlNotaTerceirosDev.currentObjectToScreen();
            txtValorNotaTerceirosDev.setDouble(getValorNotaTerceirosDev(vo.getNotaTerceirosDev()));
            txtObservacaoErro.setText(vo.getObservacaoErro());
            txtObservacaoAtendimento.setText(vo.getObservacaoAtendimento());
            txtObservacaoFaturamento.setText(vo.getObservacaoFaturamento());
            txtObservacaoFinanceira.setText(vo.getObservacaoFinanceira());
            txtObservacaoLogistica.setText(vo.getObservacaoLogistica());
            txtObservacaoPedidos.setText(vo.getObservacaoPedido());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new record is built on each call instead of updating the loaded one, so only the
        // fields set below are carried. The date, representative and three values are display-only
        // and are never read back from the widgets.
        LancamentoFreteOcorrencias vo = new LancamentoFreteOcorrencias();
        // A missing or non-positive identifier is left unset on the new record instead of being
        // copied as zero.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        // The finder objects and the combo selection are cast straight to their entity types; an
        // empty finder or no selection gives null on the record.
        vo.setNotaPropria((NotaFiscalPropria) pnlNotaPropria.getCurrentObject());
        vo.setTipoOcorrencia((TipoOcorrenciaLancamentoFrete) cmbTipoOcorrencia.getSelectedItem());
        vo.setNotaPropriaDev((NotaFiscalPropria) pnlNotaPropriaDev.getCurrentObject());
        vo.setNotaTerceirosDev((NotaFiscalTerceiros) pnlNotaTerceirosDev.getCurrentObject());
        vo.setObservacaoAtendimento(txtObservacaoAtendimento.getText());
        vo.setObservacaoErro(txtObservacaoErro.getText());
        vo.setObservacaoFaturamento(txtObservacaoFaturamento.getText());
        vo.setObservacaoFinanceira(txtObservacaoFinanceira.getText());
        vo.setObservacaoLogistica(txtObservacaoLogistica.getText());
        vo.setObservacaoPedido(txtObservacaoPedidos.getText());
        // Replaces currentObject, so isValidBeforeSave and any later save see this new instance.
        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOLancamentoFreteOcorrencias();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the outgoing invoice finder, which is also the first thing
        // isValidBeforeSave requires.
        pnlNotaPropria.requestFocus();
    }

    /**
     * Total value of the outgoing invoice, read from its own-invoice values object; 0.0 when no
     * invoice is given. For example, an invoice whose values total 1250.0 gives 1250.0, and null
     * gives 0.0.
     */
    private Double getValorTotalNotaPropria(NotaFiscalPropria notaPropria) {
        Double valorTotal = 0.0;
        if (notaPropria != null) {
            valorTotal = notaPropria.getValoresNfPropria().getValorTotal();
        }
        return valorTotal;
    }

    /**
     * Follows the invoice's billing unit to the customer, then to its billing data, then to that
     * data's representative. Returns null only when the invoice itself is null. Each link in the
     * chain is dereferenced without its own null check.
     */
    private Representante getRepresentanteNotaPropria(NotaFiscalPropria notaPropria) {
        if (notaPropria != null) {
            return notaPropria.getUnidadeFatCliente().getCliente().getFaturamento().getRepresentante();
        }
        return null;
    }

    /**
     * Same rule as the outgoing value, applied to the own return invoice: its values total, or 0.0
     * when absent.
     */
    private Double getValorNotaPropriaDev(NotaFiscalPropria notaPropriaDev) {
        Double valor = 0.0;
        if (notaPropriaDev != null) {
            valor = notaPropriaDev.getValoresNfPropria().getValorTotal();
        }
        return valor;
    }

    /**
     * Third-party counterpart, reading the total from the third-party values object; 0.0 when no
     * return invoice is given.
     */
    private Double getValorNotaTerceirosDev(NotaFiscalTerceiros notaTerceirosDev) {
        Double valor = 0.0;
        if (notaTerceirosDev != null) {
            valor = notaTerceirosDev.getValoresNfTerceiros().getValorTotal();
        }
        return valor;
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        // Checks currentObject, not the widgets, so it sees the record last built by
        // screenToCurrentObject. The checks run in order and stop at the first failure, showing
        // one error dialog.
        LancamentoFreteOcorrencias vo = (LancamentoFreteOcorrencias) currentObject;
        // The first check requires an outgoing own invoice; the occurrence type must also be set.
        retValue = TextValidation.validateRequired(vo.getNotaPropria());
        if (!retValue) {
            DialogsHelper.showError("Primeiro informe a Nota Fiscal Propria de Saida!");
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getTipoOcorrencia());
        if (!retValue) {
            DialogsHelper.showError("Primeiro informe o Tipo de Ocorrencia!");
            return retValue;
        }
        //Pode vir apenas um - Propria ou Terceiros
        retValue = (vo.getNotaPropriaDev() == null || vo.getNotaTerceirosDev() == null);
        if (!retValue) {
            DialogsHelper.showError("Informe uma unica nota de devolução (própria ou terceiros)!");
            return retValue;
        }
        return retValue;
    }

    /**
     * Runs once from the constructor after initComponents, so every widget it touches already
     * exists.
     */
    private void initFields() {
        // The identifier and the three value fields are read-only because they come from the
        // record or from the chosen invoices.
        txtIdentificador.setReadOnly();
        txtValorNotaPropria.setReadOnly();
        txtValorNotaPropriaDev.setReadOnly();
        txtValorNotaTerceirosDev.setReadOnly();
        // Links the toolbar to this panel so its actions act on this form.
        contatoToolbarItens1.setBasePanel(this);
        txtObservacaoAtendimento.setColuns(1000);
        txtObservacaoErro.setColuns(1000);
        txtObservacaoFaturamento.setColuns(1000);
        txtObservacaoFinanceira.setColuns(1000);
        txtObservacaoLogistica.setColuns(1000);
        txtObservacaoPedidos.setColuns(1000);
        // The outgoing invoice finder searches own invoices and reports picks back to this panel
        // through the entity listener.
        pnlNotaPropria.setBaseDAO(CoreDAOFactory.getInstance().getDAONotaFiscalPropria());
        pnlNotaPropria.getLblCustom().setText("Nota Fiscal Saida");
        pnlNotaPropria.addEntityChangedListener(this);

        // The representative finder is limited to active representatives (ativo equal to the SIM
        // value). It is read-only here and gets no listener, so objectChanged never receives it as
        // a source.
        pnlRepresentante.setBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante(),
                Arrays.asList(
                        new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.value))
                )
        );
        pnlRepresentante.getLblCustom().setText("Representante");
        pnlRepresentante.setReadOnly();

        // Both return-invoice finders report to this panel, so choosing either one refreshes its
        // value field.
        pnlNotaPropriaDev.setBaseDAO(CoreDAOFactory.getInstance().getDAONotaFiscalPropria());
        pnlNotaPropriaDev.getLblCustom().setText("Nota Propria de Devolução");
        pnlNotaPropriaDev.addEntityChangedListener(this);
        pnlNotaTerceirosDev.setBaseDAO(CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros());
        pnlNotaTerceirosDev.getLblCustom().setText("Nota Terceiros de Devolução");
        pnlNotaTerceirosDev.addEntityChangedListener(this);
    }

    /**
     * Exposes the toolbar built in initComponents.
     */
    public ContatoToolbarItens getContatoToolbarItens1() {
        return contatoToolbarItens1;
    }

    public void setContatoToolbarItens1(ContatoToolbarItens contatoToolbarItens1) {
        this.contatoToolbarItens1 = contatoToolbarItens1;
    }

    private Transportador getTransportador(NotaFiscalPropria notaPropria) {
        if (notaPropria != null) {
            return notaPropria.getDadosTransNfPropria().getTransportador();
        }
        return null;
    }

    /**
     * Loads every occurrence type and keeps only those whose ativo equals 1. The kept types are
     * installed as a DefaultComboBoxModel, which currentObjectToScreen later casts the combo model
     * to. For example, three types with ativo 1, 0 and 1 give a combo with two entries.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        List list = new ArrayList();
        List aux = new ArrayList();
        try {
            list = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoOcorrenciaLancamentoFrete());
            if (list != null && !list.isEmpty()) {
                for (Object o : list) {
                    TipoOcorrenciaLancamentoFrete t = (TipoOcorrenciaLancamentoFrete) o;
                    if (t.getAtivo().equals((short) 1)) {
                        aux.add(t);
                    }
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar o Tipo de Ocorrência Frete." + ex.getMessage());
        }
        // When no type is active, the form cannot be used. The exception links to the occurrence
        // type registration frame with a message asking for an active type to be registered first.
        if (aux == null || aux.size() < 1) {
            throw new FrameDependenceException(new LinkClass(TipoOcorrenciaLancamentoFreteFrame.class)
                    .setTexto("Primeiro, cadastre um Tipo de Ocorrência de Frete ativa!"));
        } else {
            DefaultComboBoxModel model = new DefaultComboBoxModel(aux.toArray());
            cmbTipoOcorrencia.setModel(model);
        }
    }

    @Override
    public void clearScreen() {
        // Runs the base clearing and resets the update timestamp field, so a record built after
        // clearing does not carry the last loaded value.
        super.clearScreen();
        this.dataAtualizacao = null;

    }

    /**
     * Finds which finder fired by comparing the source with each of the three invoice finders. A
     * null change, as when a finder is emptied, does nothing, so the last derived values stay on
     * screen. For the outgoing invoice, the date, value and representative are all refreshed. For
     * a return invoice, only its value is refreshed.
     */
    @Override
    public void objectChanged(Object change, Object source) {
        if (source.equals(pnlNotaPropria)) {
            if (change != null) {
                NotaFiscalPropria nota = (NotaFiscalPropria) change;
                // Fills the date from the entry/exit date, as on load.
                txtDataOcorrencia.setCurrentDate(nota.getDataEntradaSaida());
                // The value and representative are taken from the newly picked invoice, the same
                // way currentObjectToScreen derives them on load.
                txtValorNotaPropria.setDouble(nota.getValoresNfPropria().getValorTotal());
                pnlRepresentante.setCurrentObject(getRepresentanteNotaPropria(nota));
                pnlRepresentante.currentObjectToScreen();
            }
        } else if (source.equals(pnlNotaPropriaDev)) {
            if (change != null) {
                NotaFiscalPropria nota = (NotaFiscalPropria) change;
                txtValorNotaPropriaDev.setDouble(nota.getValoresNfPropria().getValorTotal());
            }
        } else if (source.equals(pnlNotaTerceirosDev)) {
            if (change != null) {
                NotaFiscalTerceiros nota = (NotaFiscalTerceiros) change;
                txtValorNotaTerceirosDev.setDouble(nota.getValoresNfTerceiros().getValorTotal());
            }
        }
    }

    /**
     * Repeats the logic of objectChanged for the finder's search path. A change to how picks
     * update the date, values or representative has to be made in both methods.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlNotaPropria)) {
            if (change != null) {
                NotaFiscalPropria nota = (NotaFiscalPropria) change;
                // The date and value come from the invoice just found, matching what
                // currentObjectToScreen shows for a saved record.
                txtDataOcorrencia.setCurrentDate(nota.getDataEntradaSaida());
                txtValorNotaPropria.setDouble(nota.getValoresNfPropria().getValorTotal());
                pnlRepresentante.setCurrentObject(getRepresentanteNotaPropria(nota));
                pnlRepresentante.currentObjectToScreen();

            }
        } else if (source.equals(pnlNotaPropriaDev)) {
            if (change != null) {
                NotaFiscalPropria nota = (NotaFiscalPropria) change;
                txtValorNotaPropriaDev.setDouble(nota.getValoresNfPropria().getValorTotal());
            }
        } else if (source.equals(pnlNotaTerceirosDev)) {
            if (change != null) {
                NotaFiscalTerceiros nota = (NotaFiscalTerceiros) change;
                txtValorNotaTerceirosDev.setDouble(nota.getValoresNfTerceiros().getValorTotal());
            }
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    /**
     * Only delegates to the base edit action and adds no steps of its own.
     */
    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
    }

    @Override
    public void beforeEdit() throws Exception {

    }

}
