/*
 * A Swing panel that shows and edits the electronic-invoice fields of a NotaFiscalPropria held in
 * the inherited currentObject. currentObjectToScreen turns the object's short codes into radio
 * selections and text, and screenToCurrentObject turns the selections back into the same codes.
 * Finalidade uses 1, 2 and 3, while tipo de emissão and formato use 1 and 2. isValidBeforeSave
 * checks the object rather than the widgets, so a choice made on screen counts only after
 * screenToCurrentObject has copied it. Protocol, status, cancellation and tipo de emissão widgets
 * are made read-only and are only filled from the object.
 */
package mentor.gui.frame.estoque.componentesestnota;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

public class NFeFrame extends BasePanel implements AfterShow {

    /**
     * Static logger; it is reachable from outside only through getLogger.
     */
    private final static TLogger logger = TLogger.get(NFeFrame.class);

    private ContatoCheckBox chcLiberarImpDanfe;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    protected ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    /**
     * Groups the Normal, Complementar and Ajuste radios so at most one is selected; they map to
     * finalidade codes 1, 2 and 3.
     */
    private ContatoButtonGroup groupFinalidadeEmissao;
    /**
     * Groups Retrato (code 1) and Paisagem (code 2) so only one print format can be selected at a
     * time.
     */
    private ContatoButtonGroup groupFormato;
    /**
     * Groups Normal (code 1) and Contingência (code 2); both radios are set read-only in the
     * constructor, so the object decides the selection.
     */
    private ContatoButtonGroup groupTipoEmissao;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblInformacoesFisco;
    protected ContatoPanel pnlFinalidadeEmissao;
    protected ContatoPanel pnlNFE;
    protected ContatoPanel pnlTipoEmissao;
    protected ContatoRadioButton rdbContigencia;
    protected ContatoRadioButton rdbNFEAjuste;
    protected ContatoRadioButton rdbNFEComplementar;
    protected ContatoRadioButton rdbNFENormal;
    protected ContatoRadioButton rdbNormal;
    private ContatoRadioButton rdbPaisagem;
    private ContatoRadioButton rdbRetrato;
    private IdentificadorTextField txtIdentificador;
    protected ContatoTextComponent txtInformacoesFisco;
    private ContatoTextComponent txtMotivoCancelamento;
    private ContatoTextField txtNrProtocolo;
    private ContatoTextField txtNrProtocoloCancelamento;
    /**
     * Holds the numeric status code; it is written back to the object as a short.
     */
    private ContatoIntegerTextField txtStatus;
    private ContatoTextComponent txtStatusDescricao;

    /**
     * Builds the layout first, because the read-only calls below need the widgets initComponents
     * creates. Protocol, status, cancellation and tipo de emissão widgets are locked so they only
     * mirror the object, while identifier, finalidade, formato and fisco text stay editable.
     */
    public NFeFrame() {
        initComponents();
        txtNrProtocoloCancelamento.setReadOnly();
        txtStatus.setReadOnly();
        txtNrProtocolo.setReadOnly();
        txtStatusDescricao.setReadOnly();
        txtInformacoesFisco.setColumns(255);
        rdbNormal.setReadOnly();
        rdbContigencia.setReadOnly();
        txtMotivoCancelamento.setReadOnly();

    }

    /**
     * Builds the widget tree. This panel holds pnlNFE, whose left column stacks the identifier
     * label and field in rows 0 to 1, the DANFE checkbox in row 2, formato in row 3, tipo de
     * emissão in rows 5 to 6, finalidade in row 7 and the fisco text from row 8. The "Dados de
     * Envio" panel sits at column 20, spanning rows 0 to 10.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        this.groupFormato = new ContatoButtonGroup();
        this.groupFinalidadeEmissao = new ContatoButtonGroup();
        this.groupTipoEmissao = new ContatoButtonGroup();
        this.pnlNFE = new ContatoPanel();
        this.contatoPanel2 = new ContatoPanel();
        this.lblInformacoesFisco = new ContatoLabel();
        this.jScrollPane3 = new JScrollPane();
        this.txtInformacoesFisco = new ContatoTextComponent();
        this.pnlFinalidadeEmissao = new ContatoPanel();
        this.rdbNFENormal = new ContatoRadioButton();
        this.rdbNFEComplementar = new ContatoRadioButton();
        this.rdbNFEAjuste = new ContatoRadioButton();
        this.pnlTipoEmissao = new ContatoPanel();
        this.rdbNormal = new ContatoRadioButton();
        this.rdbContigencia = new ContatoRadioButton();
        this.contatoPanel3 = new ContatoPanel();
        this.rdbRetrato = new ContatoRadioButton();
        this.rdbPaisagem = new ContatoRadioButton();
        this.contatoPanel1 = new ContatoPanel();
        this.contatoLabel1 = new ContatoLabel();
        this.contatoLabel3 = new ContatoLabel();
        this.contatoLabel4 = new ContatoLabel();
        this.jScrollPane1 = new JScrollPane();
        this.txtStatusDescricao = new ContatoTextComponent();
        this.txtNrProtocolo = new ContatoTextField();
        this.txtStatus = new ContatoIntegerTextField();
        this.contatoLabel2 = new ContatoLabel();
        this.txtNrProtocoloCancelamento = new ContatoTextField();
        this.contatoLabel5 = new ContatoLabel();
        this.jScrollPane2 = new JScrollPane();
        this.txtMotivoCancelamento = new ContatoTextComponent();
        this.txtIdentificador = new IdentificadorTextField();
        this.contatoLabel6 = new ContatoLabel();
        this.chcLiberarImpDanfe = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        this.lblInformacoesFisco.setText("Informações do Fisco");
        // Each component gets a fresh GridBagConstraints, so no setting from the previous one
        // carries over; GridBagLayout copies the constraints when a component is added.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        this.contatoPanel2.add(this.lblInformacoesFisco, gridBagConstraints);

        this.txtInformacoesFisco.setToolTipText("Informações complementares ao Fisco");
        this.txtInformacoesFisco.setMinimumSize(new Dimension(400, 80));
        this.txtInformacoesFisco.setPreferredSize(new Dimension(400, 80));
        this.jScrollPane3.setViewportView(this.txtInformacoesFisco);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Only this scroll pane has weight inside contatoPanel2, so it takes all the spare width
        // and height there while the label stays at its preferred size.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        this.contatoPanel2.add(this.jScrollPane3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        // Gives the fisco area vertical weight 2.0 in pnlNFE, so when the panel grows taller the
        // extra height goes to this block and not to the radio panels above it.
        gridBagConstraints.weighty = 2.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.pnlNFE.add(this.contatoPanel2, gridBagConstraints);

        this.pnlFinalidadeEmissao.setBorder(BorderFactory.createTitledBorder("Finalidade Emissão"));
        this.pnlFinalidadeEmissao.setMinimumSize(new Dimension(300, 50));
        this.pnlFinalidadeEmissao.setPreferredSize(new Dimension(300, 50));

        this.groupFinalidadeEmissao.add(this.rdbNFENormal);
        this.rdbNFENormal.setText("NF-e normal");
        this.rdbNFENormal.setToolTipText("Finalidade de Emissão NF-e normal");
        this.pnlFinalidadeEmissao.add(this.rdbNFENormal, new GridBagConstraints());

        this.groupFinalidadeEmissao.add(this.rdbNFEComplementar);
        this.rdbNFEComplementar.setText("NF-e Complementar");
        this.rdbNFEComplementar.setToolTipText("Finalidade de Emissão NF-e Complementar");
        this.pnlFinalidadeEmissao.add(this.rdbNFEComplementar, new GridBagConstraints());

        this.groupFinalidadeEmissao.add(this.rdbNFEAjuste);
        this.rdbNFEAjuste.setText("NF-e Ajuste");
        this.rdbNFEAjuste.setToolTipText("Finalidade de Emissão NF-e Ajuste");
        this.pnlFinalidadeEmissao.add(this.rdbNFEAjuste, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        this.pnlNFE.add(this.pnlFinalidadeEmissao, gridBagConstraints);

        this.pnlTipoEmissao.setBorder(BorderFactory.createTitledBorder("Tipo Emissão"));
        this.pnlTipoEmissao.setMinimumSize(new Dimension(300, 50));
        this.pnlTipoEmissao.setPreferredSize(new Dimension(300, 50));

        this.groupTipoEmissao.add(this.rdbNormal);
        this.rdbNormal.setText("Normal");
        this.rdbNormal.setToolTipText("Tipo de Emissão Normal");
        this.pnlTipoEmissao.add(this.rdbNormal, new GridBagConstraints());

        this.groupTipoEmissao.add(this.rdbContigencia);
        this.rdbContigencia.setText("Contigência");
        this.rdbContigencia.setToolTipText("Tipo de Emissão Contigência");
        this.pnlTipoEmissao.add(this.rdbContigencia, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.pnlNFE.add(this.pnlTipoEmissao, gridBagConstraints);

        // Fixed 180x50 size for the print-format box; the two radios inside are laid out with
        // default constraints in one row.
        this.contatoPanel3.setBorder(BorderFactory.createTitledBorder("Formato ?"));
        this.contatoPanel3.setMinimumSize(new Dimension(180, 50));
        this.contatoPanel3.setPreferredSize(new Dimension(180, 50));

        this.groupFormato.add(this.rdbRetrato);
        this.rdbRetrato.setText("Retrato");
        this.rdbRetrato.setToolTipText("Formato Impressão Retrato");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        this.contatoPanel3.add(this.rdbRetrato, gridBagConstraints);

        this.groupFormato.add(this.rdbPaisagem);
        this.rdbPaisagem.setText("Paisagem");
        this.rdbPaisagem.setToolTipText("Formato de Impressão Paisagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Only Paisagem carries weight in contatoPanel3, so its cell absorbs the spare space; with
        // the NORTHWEST anchor both radios stay packed at the top left.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        this.contatoPanel3.add(this.rdbPaisagem, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.pnlNFE.add(this.contatoPanel3, gridBagConstraints);

        this.contatoPanel1.setBorder(BorderFactory.createTitledBorder("Dados de Envio"));

        this.contatoLabel1.setText("Nr. Protocolo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        this.contatoPanel1.add(this.contatoLabel1, gridBagConstraints);

        this.contatoLabel3.setText("Status");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        this.contatoPanel1.add(this.contatoLabel3, gridBagConstraints);

        this.contatoLabel4.setText("Motivo Cancelamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        this.contatoPanel1.add(this.contatoLabel4, gridBagConstraints);

        // A fixed 300x80 viewport keeps the status description from changing the panel width as
        // its text grows.
        this.jScrollPane1.setMinimumSize(new Dimension(300, 80));
        this.jScrollPane1.setPreferredSize(new Dimension(300, 80));

        this.txtStatusDescricao.setToolTipText("Status do Envio da NFe");
        this.jScrollPane1.setViewportView(this.txtStatusDescricao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        this.contatoPanel1.add(this.jScrollPane1, gridBagConstraints);

        this.txtNrProtocolo.setToolTipText("Número do Protocolo de Envio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        this.contatoPanel1.add(this.txtNrProtocolo, gridBagConstraints);

        this.txtStatus.setToolTipText("Código do Status do Envio NFe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        this.contatoPanel1.add(this.txtStatus, gridBagConstraints);

        this.contatoLabel2.setText("Nr. Protocolo Cancelamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        this.contatoPanel1.add(this.contatoLabel2, gridBagConstraints);

        this.txtNrProtocoloCancelamento.setToolTipText("Número do Protocolo de Envio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        this.contatoPanel1.add(this.txtNrProtocoloCancelamento, gridBagConstraints);

        this.contatoLabel5.setText("Status (Descrição)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        this.contatoPanel1.add(this.contatoLabel5, gridBagConstraints);

        this.jScrollPane2.setMinimumSize(new Dimension(300, 80));
        this.jScrollPane2.setPreferredSize(new Dimension(300, 80));

        this.txtMotivoCancelamento.setToolTipText("Status do Envio da NFe");
        this.jScrollPane2.setViewportView(this.txtMotivoCancelamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        this.contatoPanel1.add(this.jScrollPane2, gridBagConstraints);

        // The "Dados de Envio" panel starts at column 20, to the right of every left-column block,
        // which span 20 columns at most. Its weightx of 2.0 against the fisco block's 1.0 gives it
        // about two thirds of any extra width.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 20;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 2.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        this.pnlNFE.add(this.contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.pnlNFE.add(this.txtIdentificador, gridBagConstraints);

        this.contatoLabel6.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.pnlNFE.add(this.contatoLabel6, gridBagConstraints);

        this.chcLiberarImpDanfe.setText("Liberar impressão Danfe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // FIRST_LINE_START keeps the checkbox at the leading top corner of its cell, matching the
        // NORTHWEST anchoring used elsewhere.
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.pnlNFE.add(this.chcLiberarImpDanfe, gridBagConstraints);

        // pnlNFE fills the whole panel in both directions, since it is the only child and carries
        // weight 1.0 on both axes.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        this.add(this.pnlNFE, gridBagConstraints);
    }

    /**
     * Copies the current NotaFiscalPropria into the widgets and does nothing when currentObject is
     * null. A code outside the known set leaves the group's earlier selection unchanged. For
     * example, finalidade 4 matches none of 3, 2 or 1, so whatever radio was selected before stays
     * selected.
     */
    @Override
    public void currentObjectToScreen() {
        NotaFiscalPropria vo = (NotaFiscalPropria) super.currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            if (vo.getFinalidadeEmissao() != null) {
                // getFinalidadeEmissao is unboxed for each comparison, which the null check above
                // makes possible; value 3 selects Ajuste, 2 Complementar and 1 Normal.
                if (vo.getFinalidadeEmissao() == ((short) 3)) {
                    getRdbNFEAjuste().setSelected(true);
                } else if (vo.getFinalidadeEmissao() == ((short) 2)) {
                    getRdbNFEComplementar().setSelected(true);
                } else if (vo.getFinalidadeEmissao() == ((short) 1)) {
                    getRdbNFENormal().setSelected(true);
                }
            }

            // Each comparison checks for null first, because unboxing a null code would throw; a
            // null or unknown tipo keeps the previous selection.
            if (vo.getTipoEmissao() != null && vo.getTipoEmissao() == ((short) 2)) {
                getRdbContigencia().setSelected(true);
            } else if (vo.getTipoEmissao() != null && vo.getTipoEmissao() == ((short) 1)) {
                getRdbNormal().setSelected(true);
            }

            // Unlike the other groups, formato always ends with a selection: only code 2 picks
            // Paisagem, while null, 1 or any other value falls back to Retrato.
            if (vo.getFormatoImpressao() != null && vo.getFormatoImpressao() == ((short) 2)) {
                getRdbPaisagem().setSelected(true);
            } else {
                getRdbRetrato().setSelected(true);
            }

            // A null status leaves the field with whatever number it showed before, since it is
            // neither set nor cleared.
            if (vo.getStatus() != null) {
                getTxtStatus().setInteger(vo.getStatus().intValue());
            }
            // The object's motivo is shown in the status description box, and
            // screenToCurrentObject writes the same box back to motivo.
            getTxtStatusDescricao().setText(vo.getMotivo());
            getTxtNrProtocolo().setText(vo.getNrProtocolo());
            // A cancellation record takes priority over a cancellation event. The event is read
            // only when there is no record. When neither exists, both cancellation fields are
            // emptied.
            if (vo.getCancelamentoNFe() != null) {
                txtNrProtocoloCancelamento.setText(
                        vo.getCancelamentoNFe().getNrProtocoloCancelamento()
                );
                txtMotivoCancelamento.setText(
                        vo.getCancelamentoNFe().getMotivoCancelamento()
                );
            } else if (vo.getEvtNFeCancelamento() != null) {
                txtNrProtocoloCancelamento.setText(vo.getEvtNFeCancelamento().getNrProtocolo());
                txtMotivoCancelamento.setText(vo.getEvtNFeCancelamento().getJustificativaEvento());
            } else {
                txtNrProtocoloCancelamento.setText("");
                txtMotivoCancelamento.setText("");
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reverses currentObjectToScreen for identifier, finalidade, tipo, formato, status, motivo
        // and protocol; the cancellation fields are only displayed and are not written back here.
        NotaFiscalPropria vo = (NotaFiscalPropria) super.currentObject;
        if (vo != null) {
            vo.setIdentificador(txtIdentificador.getLong());
            // Checks run Normal, Ajuste, then Complementar, which gives codes 1, 3 and 2. The
            // button group allows only one selection, so the order does not change the result, and
            // with nothing selected the object keeps its previous finalidade.
            if (getRdbNFENormal().isSelected()) {
                vo.setFinalidadeEmissao((short) 1);
            } else if (getRdbNFEAjuste().isSelected()) {
                vo.setFinalidadeEmissao((short) 3);
            } else if (getRdbNFEComplementar().isSelected()) {
                vo.setFinalidadeEmissao((short) 2);
            }

            // Normal writes 1 and Contingência writes 2; if clearScreen and a later load left
            // neither selected, the object's tipo is left as it was.
            if (getRdbNormal().isSelected()) {
                vo.setTipoEmissao((short) 1);
            } else if (getRdbContigencia().isSelected()) {
                vo.setTipoEmissao((short) 2);
            }

            // Retrato writes 1 and Paisagem writes 2, the same codes currentObjectToScreen reads;
            // with neither selected the formato stays unchanged.
            if (getRdbRetrato().isSelected()) {
                vo.setFormatoImpressao((short) 1);
            } else if (getRdbPaisagem().isSelected()) {
                vo.setFormatoImpressao((short) 2);
            }

            // An empty status field leaves the object's status untouched. Otherwise the integer is
            // narrowed with shortValue, so values above 32767 wrap; for example 40000 is stored as
            // -25536.
            if (getTxtStatus().getInteger() != null) {
                vo.setStatus(getTxtStatus().getInteger().shortValue());
            }
            vo.setMotivo(getTxtStatusDescricao().getText());
            vo.setNrProtocolo(getTxtNrProtocolo().getText());
            vo.setMotivo(txtStatusDescricao.getText());
        }
    }

    /**
     * Resets only the three radio groups; text fields keep their contents. Normal is selected
     * after clearing, so tipo de emissão starts as code 1 even though the user cannot change it.
     */
    @Override
    public void clearScreen() {
        getGroupFinalidadeEmissao().clearSelection();
        getGroupFormato().clearSelection();
        getGroupTipoEmissao().clearSelection();
        getRdbNormal().setSelected(true);
    }

    /**
     * Validates fields already stored on the object, so the screen must have been copied with
     * screenToCurrentObject beforehand. Formato is checked before finalidade, and the first
     * failure shows one error dialog and returns false, so the user sees one message at a time. It
     * returns true only when TextValidation.validateRequired accepts both values.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        NotaFiscalPropria vo = (NotaFiscalPropria) super.currentObject;
        retValue = TextValidation.validateRequired(vo.getFormatoImpressao());
        if (!retValue) {
            DialogsHelper.showError("Campo Formato de impressão é obrigatório.");
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getFinalidadeEmissao());
        if (!retValue) {
            DialogsHelper.showError("Campo Finalidade de Emissão é obrigatório.");
            return false;
        }
        return retValue;
    }

    @Override
    public BaseDAO getDAO() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void getFirstFocus() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Sets the print format with the same rule as currentObjectToScreen: 2 selects Paisagem and
     * any other value, such as 0 or 1, selects Retrato. It also always selects finalidade Normal,
     * whatever argument is passed.
     */
    public void setSelectFormatoImpressao(short formato) {
        if (formato == ((short) 2)) {
            getRdbPaisagem().setSelected(true);
        } else {
            getRdbRetrato().setSelected(true);
        }
        rdbNFENormal.setSelected(true);
    }

    /**
     * Performs no work after the panel is shown and never throws FrameDependenceException.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
    }

    /**
     * @return the txtStatus
     */
    public ContatoIntegerTextField getTxtStatus() {
        return txtStatus;
    }

    /**
     * @param txtStatus the txtStatus to set
     */
    public void setTxtStatus(ContatoIntegerTextField txtStatus) {
        // Swaps only the field reference; the new component is not added to the layout and is not
        // read-only. currentObjectToScreen and screenToCurrentObject go through getTxtStatus, so
        // they then use the new field while the displayed one stops updating.
        this.txtStatus = txtStatus;
    }

    /**
     * @return the txtStatusDescricao
     */
    public ContatoTextComponent getTxtStatusDescricao() {
        return txtStatusDescricao;
    }

    /**
     * @param txtStatusDescricao the txtStatusDescricao to set
     */
    public void setTxtStatusDescricao(ContatoTextComponent txtStatusDescricao) {
        // Same effect as setTxtStatus: load and save then use the replacement through
        // getTxtStatusDescricao, while the scroll pane still shows the original component.
        this.txtStatusDescricao = txtStatusDescricao;
    }

    /**
     * @return the contatoLabel1
     */
    public ContatoLabel getContatoLabel1() {
        return contatoLabel1;
    }

    /**
     * @param contatoLabel1 the contatoLabel1 to set
     */
    public void setContatoLabel1(ContatoLabel contatoLabel1) {
        // Replaces the reference only; the label already placed in contatoPanel1 keeps showing
        // "Nr. Protocolo".
        this.contatoLabel1 = contatoLabel1;
    }

    /**
     * @return the contatoLabel3
     */
    public ContatoLabel getContatoLabel3() {
        return contatoLabel3;
    }

    /**
     * @param contatoLabel3 the contatoLabel3 to set
     */
    public void setContatoLabel3(ContatoLabel contatoLabel3) {
        this.contatoLabel3 = contatoLabel3;
    }

    /**
     * @return the contatoLabel4
     */
    public ContatoLabel getContatoLabel4() {
        return contatoLabel4;
    }

    /**
     * @param contatoLabel4 the contatoLabel4 to set
     */
    public void setContatoLabel4(ContatoLabel contatoLabel4) {
        // Replaces the reference only; the "Motivo Cancelamento" label in the layout is not
        // affected.
        this.contatoLabel4 = contatoLabel4;
    }

    /**
     * @return the contatoPanel1
     */
    public ContatoPanel getContatoPanel1() {
        return contatoPanel1;
    }

    /**
     * @param contatoPanel1 the contatoPanel1 to set
     */
    public void setContatoPanel1(ContatoPanel contatoPanel1) {
        // Replaces the reference to the "Dados de Envio" panel without removing the one already
        // added to pnlNFE.
        this.contatoPanel1 = contatoPanel1;
    }

    /**
     * @return the contatoPanel2
     */
    public ContatoPanel getContatoPanel2() {
        return contatoPanel2;
    }

    /**
     * @param contatoPanel2 the contatoPanel2 to set
     */
    public void setContatoPanel2(ContatoPanel contatoPanel2) {
        // Replaces the reference only; the fisco panel placed in pnlNFE stays in the layout.
        this.contatoPanel2 = contatoPanel2;
    }

    /**
     * @return the contatoPanel3
     */
    public ContatoPanel getContatoPanel3() {
        return contatoPanel3;
    }

    /**
     * @param contatoPanel3 the contatoPanel3 to set
     */
    public void setContatoPanel3(ContatoPanel contatoPanel3) {
        this.contatoPanel3 = contatoPanel3;
    }

    /**
     * @return the groupFinalidadeEmissao
     */
    public ContatoButtonGroup getGroupFinalidadeEmissao() {
        // clearScreen clears the selection through this getter, so the returned group must hold
        // the finalidade radios for the reset to reach them.
        return groupFinalidadeEmissao;
    }

    /**
     * @param groupFinalidadeEmissao the groupFinalidadeEmissao to set
     */
    public void setGroupFinalidadeEmissao(ContatoButtonGroup groupFinalidadeEmissao) {
        // A new group starts without the three finalidade radios, so clearScreen would then clear
        // the new group and leave the displayed selection as it was.
        this.groupFinalidadeEmissao = groupFinalidadeEmissao;
    }

    /**
     * @return the groupFormato
     */
    public ContatoButtonGroup getGroupFormato() {
        return groupFormato;
    }

    /**
     * @param groupFormato the groupFormato to set
     */
    public void setGroupFormato(ContatoButtonGroup groupFormato) {
        // Replacing the group has the same effect: clearScreen's clearSelection acts on the new
        // group, not on the Retrato and Paisagem radios that are displayed.
        this.groupFormato = groupFormato;
    }

    /**
     * @return the groupTipoEmissao
     */
    public ContatoButtonGroup getGroupTipoEmissao() {
        return groupTipoEmissao;
    }

    /**
     * @param groupTipoEmissao the groupTipoEmissao to set
     */
    public void setGroupTipoEmissao(ContatoButtonGroup groupTipoEmissao) {
        // After replacement clearScreen clears this group and then selects the radio from
        // getRdbNormal, which may no longer belong to it.
        this.groupTipoEmissao = groupTipoEmissao;
    }

    /**
     * @return the jScrollPane1
     */
    public JScrollPane getJScrollPane1() {
        return jScrollPane1;
    }

    /**
     * @param jScrollPane1 the jScrollPane1 to set
     */
    public void setJScrollPane1(JScrollPane jScrollPane1) {
        // Replaces the reference only; the viewport of the scroll pane in the layout still holds
        // txtStatusDescricao.
        this.jScrollPane1 = jScrollPane1;
    }

    /**
     * @return the jScrollPane3
     */
    public JScrollPane getJScrollPane3() {
        return jScrollPane3;
    }

    /**
     * @param jScrollPane3 the jScrollPane3 to set
     */
    public void setJScrollPane3(JScrollPane jScrollPane3) {
        // Replaces the reference only; the fisco text stays in the scroll pane already added to
        // contatoPanel2.
        this.jScrollPane3 = jScrollPane3;
    }

    /**
     * @return the lblInformacoesFisco
     */
    public ContatoLabel getLblInformacoesFisco() {
        return lblInformacoesFisco;
    }

    /**
     * @param lblInformacoesFisco the lblInformacoesFisco to set
     */
    public void setLblInformacoesFisco(ContatoLabel lblInformacoesFisco) {
        this.lblInformacoesFisco = lblInformacoesFisco;
    }

    /**
     * @return the pnlFinalidadeEmissao
     */
    public ContatoPanel getPnlFinalidadeEmissao() {
        return pnlFinalidadeEmissao;
    }

    /**
     * @param pnlFinalidadeEmissao the pnlFinalidadeEmissao to set
     */
    public void setPnlFinalidadeEmissao(ContatoPanel pnlFinalidadeEmissao) {
        // Replaces the reference only; the "Finalidade Emissão" panel already placed in pnlNFE
        // stays visible.
        this.pnlFinalidadeEmissao = pnlFinalidadeEmissao;
    }

    /**
     * @return the pnlNFE
     */
    public ContatoPanel getPnlNFE() {
        return pnlNFE;
    }

    /**
     * @param pnlNFE the pnlNFE to set
     */
    public void setPnlNFE(ContatoPanel pnlNFE) {
        // Replacing pnlNFE does not remove the original from this panel, which keeps showing every
        // widget built in initComponents.
        this.pnlNFE = pnlNFE;
    }

    /**
     * @return the pnlTipoEmissao
     */
    public ContatoPanel getPnlTipoEmissao() {
        return pnlTipoEmissao;
    }

    /**
     * @param pnlTipoEmissao the pnlTipoEmissao to set
     */
    public void setPnlTipoEmissao(ContatoPanel pnlTipoEmissao) {
        this.pnlTipoEmissao = pnlTipoEmissao;
    }

    /**
     * @return the rdbContigencia
     */
    public ContatoRadioButton getRdbContigencia() {
        return rdbContigencia;
    }

    /**
     * @param rdbContigencia the rdbContigencia to set
     */
    public void setRdbContigencia(ContatoRadioButton rdbContigencia) {
        // currentObjectToScreen and screenToCurrentObject use this getter for code 2, so a
        // replacement radio takes over that mapping without joining groupTipoEmissao.
        this.rdbContigencia = rdbContigencia;
    }

    /**
     * @return the rdbNFEAjuste
     */
    public ContatoRadioButton getRdbNFEAjuste() {
        return rdbNFEAjuste;
    }

    /**
     * @param rdbNFEAjuste the rdbNFEAjuste to set
     */
    public void setRdbNFEAjuste(ContatoRadioButton rdbNFEAjuste) {
        // Load selects the radio returned here for finalidade 3 and save writes 3 when it is
        // selected, so a replacement changes both directions.
        this.rdbNFEAjuste = rdbNFEAjuste;
    }

    /**
     * @return the rdbNFEComplementar
     */
    public ContatoRadioButton getRdbNFEComplementar() {
        return rdbNFEComplementar;
    }

    /**
     * @param rdbNFEComplementar the rdbNFEComplementar to set
     */
    public void setRdbNFEComplementar(ContatoRadioButton rdbNFEComplementar) {
        // The radio returned here maps finalidade code 2 in both directions; a replacement is not
        // part of groupFinalidadeEmissao.
        this.rdbNFEComplementar = rdbNFEComplementar;
    }

    /**
     * @return the rdbNFENormal
     */
    public ContatoRadioButton getRdbNFENormal() {
        // Unlike the other finalidade radios, setSelectFormatoImpressao selects this one through
        // the field directly, not through this getter.
        return rdbNFENormal;
    }

    /**
     * @param rdbNFENormal the rdbNFENormal to set
     */
    public void setRdbNFENormal(ContatoRadioButton rdbNFENormal) {
        // After replacement, setSelectFormatoImpressao selects the new radio through the field
        // while load and save also use it through the getter.
        this.rdbNFENormal = rdbNFENormal;
    }

    /**
     * @return the rdbNormal
     */
    public ContatoRadioButton getRdbNormal() {
        return rdbNormal;
    }

    /**
     * @param rdbNormal the rdbNormal to set
     */
    public void setRdbNormal(ContatoRadioButton rdbNormal) {
        // clearScreen selects the radio returned here, so a replacement becomes the default tipo
        // de emissão even though it is outside groupTipoEmissao.
        this.rdbNormal = rdbNormal;
    }

    /**
     * @return the rdbPaisagem
     */
    public ContatoRadioButton getRdbPaisagem() {
        return rdbPaisagem;
    }

    /**
     * @param rdbPaisagem the rdbPaisagem to set
     */
    public void setRdbPaisagem(ContatoRadioButton rdbPaisagem) {
        // The radio returned here is the only one that writes formato code 2; load, save and
        // setSelectFormatoImpressao all use this getter.
        this.rdbPaisagem = rdbPaisagem;
    }

    /**
     * @return the rdbRetrato
     */
    public ContatoRadioButton getRdbRetrato() {
        return rdbRetrato;
    }

    /**
     * @param rdbRetrato the rdbRetrato to set
     */
    public void setRdbRetrato(ContatoRadioButton rdbRetrato) {
        // The radio returned here is the fallback for any formato other than 2, and save writes 1
        // when it is selected.
        this.rdbRetrato = rdbRetrato;
    }

    /**
     * @return the txtInformacoesFisco
     */
    public ContatoTextComponent getTxtInformacoesFisco() {
        return txtInformacoesFisco;
    }

    /**
     * @param txtInformacoesFisco the txtInformacoesFisco to set
     */
    public void setTxtInformacoesFisco(ContatoTextComponent txtInformacoesFisco) {
        // Replaces the reference only; the 255-column setting from the constructor applies to the
        // original component, not to the replacement.
        this.txtInformacoesFisco = txtInformacoesFisco;
    }

    /**
     * @return the txtNrProtocolo
     */
    public ContatoTextField getTxtNrProtocolo() {
        return txtNrProtocolo;
    }

    /**
     * @param txtNrProtocolo the txtNrProtocolo to set
     */
    public void setTxtNrProtocolo(ContatoTextField txtNrProtocolo) {
        // getTxtNrProtocolo is used by load and save, so a replacement receives the protocol text
        // while the read-only field in the layout stays unchanged.
        this.txtNrProtocolo = txtNrProtocolo;
    }

    /**
     * @return the logger
     */
    public static TLogger getLogger() {
        // Returns the class-wide logger shared by every instance of this panel.
        return logger;
    }

}
