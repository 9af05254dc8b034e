/*
 * A Swing editing panel for a correction-letter event on a CTe record. The user picks a CTe
 * through a finder, types a justification and fills in corrected values in a two-table
 * parent/child tag editor. afterShow loads the use conditions into the combo, and the frame cannot
 * open without at least one. newAction loads the full parent tag catalogue, and selecting a parent
 * row shows its children. screenToCurrentObject builds a fresh EvtCTeCartaCorrecao each time and
 * turns every child with a non-blank changed value into a GrupoCartaCorrecaoCte; isValidBeforeSave
 * then checks that object. The fields cte and dataAtualizacao carry values between loading a
 * record and saving it.
 */
package mentor.gui.frame.transportador.eventocartacorrecaocte;

import com.touchcomp.basementor.model.vo.CondicaoUsoEvtCTe;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.EventoCTe;
import com.touchcomp.basementor.model.vo.EvtCTeCartaCorrecao;
import com.touchcomp.basementor.model.vo.GrupoCartaCorrecaoCte;
import com.touchcomp.basementor.model.vo.TagCartCorrecaoFilho;
import com.touchcomp.basementor.model.vo.TagCartCorrecaoPai;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.exception.LinkClassException;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.transportador.eventocartacorrecaocte.model.TagCartCorrecaoFilhoCTeColumnModel;
import mentor.gui.frame.transportador.eventocartacorrecaocte.model.TagCartCorrecaoFilhoCTeTableModel;
import mentor.gui.frame.transportador.eventocartacorrecaocte.model.TagCartCorrecaoPaiCTeColumnModel;
import mentor.gui.frame.transportador.eventocartacorrecaocte.model.TagCartCorrecaoPaiCTeTableModel;
import mentor.gui.frame.transportador.loteeventoscte.LoteEventosCTeFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Acts as its own ActionListener for the search button, as LinkedClass to offer a link to the
 * batch emission frame, and as OptionMenuClass to offer the XML export option.
 */
public class EvtCTeCartaCorrecaoFrame extends BasePanel implements ActionListener, LinkedClass, OptionMenuClass {

    /**
     * Records service failures from the CTe search and from loading use conditions before the user
     * sees a message or the frame refuses to open.
     */
    private final static TLogger logger = TLogger.get(EvtCTeCartaCorrecaoFrame.class);

    /**
     * Copied from a loaded record so screenToCurrentObject can put it on the new object it builds;
     * clearScreen resets it to null, so a new record carries no update timestamp.
     */
    private Timestamp dataAtualizacao;
    /**
     * The selected CTe. It is set by currentObjectToScreen or by a successful search, and read by
     * screenToCurrentObject for both the CTe reference and the access key.
     */
    private Cte cte;

    /**
     * Order matters: initComponents creates every widget that initEvent and initTable use, and
     * initTable replaces the placeholder table models that initComponents installs.
     */
    public EvtCTeCartaCorrecaoFrame() {
        initComponents();
        initEvent();
        initTable();

    }

    /**
     * Runs after initComponents, so setColumns(1000) overrides the 20 columns set there. The
     * sequence field starts at 1, the same value clearScreen restores.
     */
    private void initEvent() {
        btnPesquisar.addActionListener(this);
        txtJustificativaEvento.setColumns(1000);
        txtNrSequencial.setLong(1L);
    }

    /**
     * Puts the domain table and column models in place of the designer placeholders, with null
     * initial data. Both tables are read-write so child values can be typed in.
     */
    private void initTable() {
        tblTagFilhoCte.setModel(new TagCartCorrecaoFilhoCTeTableModel(null));
        tblTagFilhoCte.setColumnModel(new TagCartCorrecaoFilhoCTeColumnModel());
        tblTagFilhoCte.setReadWrite();

        tblTagPaiCte.setModel(new TagCartCorrecaoPaiCTeTableModel(null));
        tblTagPaiCte.setColumnModel(new TagCartCorrecaoPaiCTeColumnModel());
        tblTagPaiCte.setReadWrite();

        // Parent/child link: each change of parent selection rebuilds the child table from the
        // selected parent's own child list.
        tblTagPaiCte.getSelectionModel().addListSelectionListener(
                new ListSelectionListener() {

                    @Override
                    public void valueChanged(ListSelectionEvent e) {
                        Boolean status = null;
                        // Stops an open child cell editor first, so a value still being typed is
                        // committed before its row is removed by the clear below.
                        if (tblTagFilhoCte.getCellEditor() != null) {
                            status = tblTagFilhoCte.getCellEditor().stopCellEditing();
                        }
                        // The child table is always cleared. It is refilled only when a parent row
                        // is selected; with no selection it stays empty. atualizarCartaCorrecaoCte
                        // reads children through the parent rows, not through this table, so edits
                        // count only as far as they are stored on the child objects themselves.
                        tblTagFilhoCte.clearTable();
                        TagCartCorrecaoPai vo = (TagCartCorrecaoPai) tblTagPaiCte.getSelectedObject();
                        if (vo != null) {
                            tblTagFilhoCte.addRows(vo.getTagCartCorrecaoFilho(), false);
                        }
                    }
                });

    }

    /**
     * Builds the whole layout. The top level holds the identifier and registration date, with a
     * tabbed pane below. The "Cadastro" tab has the event fields and the CTe panel; "Estrutura
     * CTe" has the parent and child tag tables side by side. Apart from the search button and the
     * tables, the only field left editable is the justification area.
     */
    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        cmbCondicaoUso = new ContatoComboBox();
        lblCodStatus = new ContatoLabel();
        lblDataEvento = new ContatoLabel();
        txtDataEvento = new ContatoDateTimeTextField();
        pnlCte = new ContatoPanel();
        btnPesquisar = new ContatoButton();
        lblSerie = new ContatoLabel();
        lblNrCte = new ContatoLabel();
        lblDataEmissao = new ContatoLabel();
        lblChaveCte = new ContatoLabel();
        txtSerie = new ContatoTextField();
        txtDataEmissao = new ContatoDateTextField();
        txtChaveCte = new ContatoTextField();
        txtNrCte = new ContatoLongTextField();
        lblIdTomadorServico = new ContatoLabel();
        txtIdTomadorServico = new ContatoLongTextField();
        txtTomadorServico = new ContatoTextField();
        lblTomadorServico = new ContatoLabel();
        lblIdRemetente = new ContatoLabel();
        lblRemetente = new ContatoLabel();
        lblIdDestinatario = new ContatoLabel();
        lblDestinatario = new ContatoLabel();
        txtIdRemetente = new ContatoLongTextField();
        txtIdDestinatario = new ContatoLongTextField();
        txtRemetente = new ContatoTextField();
        txtDestinatario = new ContatoTextField();
        txtCodStatus = new ContatoLongTextField();
        lblJustificativaEvento = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtMotivo = new ContatoTextArea();
        jScrollPane2 = new JScrollPane();
        txtJustificativaEvento = new ContatoTextArea();
        txtNrSequencial = new ContatoLongTextField();
        lblCondicaoUso = new ContatoLabel();
        lblNrSequencial = new ContatoLabel();
        jScrollPane3 = new JScrollPane();
        txtCondicaoUso = new ContatoTextArea();
        contatoPanel2 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblTagPaiCte = new ContatoTable();
        jScrollPane5 = new JScrollPane();
        tblTagFilhoCte = new ContatoTable();

        // Top-level grid: row 0 has the identifier label, row 1 the identifier and registration
        // date, and row 2 the tabbed pane spanning both columns.
        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The 150-pixel left inset places the registration date well to the right of the
        // identifier in the same row.
        gridBagConstraints.insets = new java.awt.Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        // Marked read-only; newAction selects the first condition from the list afterShow loads.
        // Inside contatoPanel1 the rows are added out of order. By gridy they run: 0 labels and 1
        // fields for event date and sequence, 2 CTe panel, 3–4 status, 5 motivo, 6–7
        // justification, 8–9 condition combo, and 10 condition text.
        cmbCondicaoUso.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbCondicaoUso, gridBagConstraints);

        lblCodStatus.setText("Cód. Status");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(lblCodStatus, gridBagConstraints);

        lblDataEvento.setText("Data do Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(lblDataEvento, gridBagConstraints);

        txtDataEvento.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDataEvento, gridBagConstraints);

        // Fixed 670x230 box. Its inner grid has the search button in row 0, series/number/emission
        // date/key labels and fields in rows 1–2, the service taker in rows 3–4, the sender in
        // rows 5–6 and the recipient in rows 7–8.
        pnlCte.setBorder(javax.swing.BorderFactory.createTitledBorder("CTe"));
        pnlCte.setMinimumSize(new java.awt.Dimension(670, 230));
        pnlCte.setPreferredSize(new java.awt.Dimension(670, 230));

        // The only control in the CTe panel that accepts input; its click reaches actionPerformed
        // through the listener added in initEvent.
        btnPesquisar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisar.setText("Pesquisar");
        btnPesquisar.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisar.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlCte.add(btnPesquisar, gridBagConstraints);

        lblSerie.setText("Série");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlCte.add(lblSerie, gridBagConstraints);

        lblNrCte.setText("Nr. do CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlCte.add(lblNrCte, gridBagConstraints);

        lblDataEmissao.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlCte.add(lblDataEmissao, gridBagConstraints);

        lblChaveCte.setText("Chave CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlCte.add(lblChaveCte, gridBagConstraints);

        txtSerie.setMinimumSize(new java.awt.Dimension(70, 18));
        txtSerie.setPreferredSize(new java.awt.Dimension(70, 18));
        txtSerie.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCte.add(txtSerie, gridBagConstraints);

        txtDataEmissao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCte.add(txtDataEmissao, gridBagConstraints);

        // The key field is wider (400 pixels) than the other CTe fields so the full access key
        // fits.
        txtChaveCte.setMinimumSize(new java.awt.Dimension(400, 18));
        txtChaveCte.setPreferredSize(new java.awt.Dimension(400, 18));
        txtChaveCte.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCte.add(txtChaveCte, gridBagConstraints);

        txtNrCte.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCte.add(txtNrCte, gridBagConstraints);

        lblIdTomadorServico.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlCte.add(lblIdTomadorServico, gridBagConstraints);

        txtIdTomadorServico.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCte.add(txtIdTomadorServico, gridBagConstraints);

        txtTomadorServico.setMinimumSize(new java.awt.Dimension(400, 18));
        txtTomadorServico.setPreferredSize(new java.awt.Dimension(400, 18));
        txtTomadorServico.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        // Spanning three columns lets the name field run under the number, emission date and key
        // columns beside the identifier.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCte.add(txtTomadorServico, gridBagConstraints);

        lblTomadorServico.setText("Tomador do Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlCte.add(lblTomadorServico, gridBagConstraints);

        lblIdRemetente.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlCte.add(lblIdRemetente, gridBagConstraints);

        lblRemetente.setText("Remetente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlCte.add(lblRemetente, gridBagConstraints);

        lblIdDestinatario.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlCte.add(lblIdDestinatario, gridBagConstraints);

        lblDestinatario.setText("Destinatário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlCte.add(lblDestinatario, gridBagConstraints);

        txtIdRemetente.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCte.add(txtIdRemetente, gridBagConstraints);

        txtIdDestinatario.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCte.add(txtIdDestinatario, gridBagConstraints);

        txtRemetente.setMinimumSize(new java.awt.Dimension(400, 18));
        txtRemetente.setPreferredSize(new java.awt.Dimension(400, 18));
        txtRemetente.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCte.add(txtRemetente, gridBagConstraints);

        txtDestinatario.setMinimumSize(new java.awt.Dimension(400, 18));
        txtDestinatario.setPreferredSize(new java.awt.Dimension(400, 18));
        txtDestinatario.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The weights on the last recipient field absorb spare space in the CTe panel, keeping the
        // other fields packed toward the top-left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCte.add(txtDestinatario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(pnlCte, gridBagConstraints);

        txtCodStatus.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtCodStatus, gridBagConstraints);

        lblJustificativaEvento.setText("Justificativa do Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(lblJustificativaEvento, gridBagConstraints);

        // Read-only area showing the stored motivo text; currentObjectToScreen fills it only when
        // the record has one.
        jScrollPane1.setMinimumSize(new java.awt.Dimension(400, 70));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(400, 70));

        txtMotivo.setColumns(20);
        txtMotivo.setRows(5);
        txtMotivo.setReadOnly();
        jScrollPane1.setViewportView(txtMotivo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        // The justification area is the single free-text input of the event; its text is cleaned
        // of XML special characters when copied to the object.
        jScrollPane2.setMinimumSize(new java.awt.Dimension(550, 100));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(550, 100));

        txtJustificativaEvento.setColumns(20);
        txtJustificativaEvento.setRows(5);
        jScrollPane2.setViewportView(txtJustificativaEvento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        txtNrSequencial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtNrSequencial, gridBagConstraints);

        lblCondicaoUso.setText("Condição de Uso");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(lblCondicaoUso, gridBagConstraints);

        lblNrSequencial.setText("Nr. Sequencial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(lblNrSequencial, gridBagConstraints);

        jScrollPane3.setMinimumSize(new java.awt.Dimension(550, 150));
        jScrollPane3.setPreferredSize(new java.awt.Dimension(550, 150));

        txtCondicaoUso.setColumns(20);
        // Line wrap keeps long condition texts readable inside the fixed 550x150 scroll pane
        // without horizontal scrolling.
        txtCondicaoUso.setLineWrap(true);
        txtCondicaoUso.setRows(5);
        txtCondicaoUso.setToolTipText("Informe o Motivo do Cancelamento do Documento");
        txtCondicaoUso.setReadOnly();
        jScrollPane3.setViewportView(txtCondicaoUso);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        // Only this last row of contatoPanel1 has weights, so extra height in the tab goes below
        // the condition text instead of spreading the fields apart.
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Cadastro", contatoPanel1);

        // Fixed 250-pixel width for the parent tag list; the child table beside it takes the
        // remaining width.
        jScrollPane4.setPreferredSize(new java.awt.Dimension(250, 402));

        // Placeholder four-column model; the constructor runs initTable right after this, which
        // installs the parent tag models, so these columns never reach the user.
        tblTagPaiCte.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane4.setViewportView(tblTagPaiCte);

        gridBagConstraints = new GridBagConstraints();
        // The parent table only stretches vertically, while the child table below fills both
        // directions with weights, so widening the window widens only the child table.
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 0);
        contatoPanel2.add(jScrollPane4, gridBagConstraints);

        // Placeholder model, replaced by the child tag models in initTable.
        tblTagFilhoCte.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane5.setViewportView(tblTagFilhoCte);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        contatoPanel2.add(jScrollPane5, gridBagConstraints);

        contatoTabbedPane1.addTab("Estrutura CTe", contatoPanel2);

        // The tabbed pane takes all extra space of the panel through its weights and BOTH fill,
        // below the identifier rows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Copies a stored event onto the screen. preencherCTe follows the CTe's service taker and its
     * sender/recipient chains, so the record's CTe and those related objects must be present. The
     * condition's own text is read as well, so a condition is required too.
     */
    @Override
    public void currentObjectToScreen() {
        EvtCTeCartaCorrecao vo = (EvtCTeCartaCorrecao) currentObject;
        if (vo != null) {
            // The identifier is written only when present; a null value leaves the field as it
            // was.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }

            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDataEvento.setCurrentDate(vo.getDataEvento());
            // Kept in fields rather than widgets so screenToCurrentObject can copy them back onto
            // the rebuilt object.
            dataAtualizacao = vo.getDataAtualizacao();
            cte = vo.getCte();
            preencherCTe(cte);
            txtJustificativaEvento.setText(vo.getJustificativaEvento());
            cmbCondicaoUso.setSelectedItem(vo.getCondicaoUso());
            txtCondicaoUso.setText(vo.getCondicaoUso().getConteudo());
            txtNrSequencial.setLong(vo.getNumSeqEvento());
            // Status and motivo are written only when not null; otherwise those fields are left
            // untouched.
            if (vo.getStatus() != null) {
                txtCodStatus.setLong(vo.getStatus().longValue());
            }
            if (vo.getMotivo() != null) {
                txtMotivo.setText(vo.getMotivo());
            }
            // Runs after preencherCTe, so the key stored on the event replaces the one just copied
            // from the CTe.
            txtChaveCte.setText(vo.getChave());
            // Rebuilds the parent and child tag rows from the stored correction groups.
            preencherCartaCorrecao(vo);
        }
    }

    /**
     * Always builds a new object instead of changing the loaded one. Only the values set below are
     * carried over; for example, status and motivo are not copied from the screen.
     */
    @Override
    public void screenToCurrentObject() {

        EvtCTeCartaCorrecao vo = new EvtCTeCartaCorrecao();

        // A null or non-positive identifier leaves the object without one, so it is treated as a
        // new record.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataEvento(txtDataEvento.getCurrentDate());
        // Read from the read-only field, which holds 1 for new events.
        vo.setNumSeqEvento(txtNrSequencial.getLong());
        vo.setDataAtualizacao(dataAtualizacao);

        vo.setCondicaoUso((CondicaoUsoEvtCTe) cmbCondicaoUso.getSelectedItem());
        // The stored justification is the cleaned text, so the 15-character check in
        // isValidBeforeSave measures the cleaned length, not what was typed.
        vo.setJustificativaEvento(ToolString.clearSpecialCharacXML(txtJustificativaEvento.getText()));

        vo.setCte(cte);

        // The note number is taken as the text of the CTe number field, so with no CTe selected it
        // is whatever that cleared field returns.
        vo.setNumeroNota(txtNrCte.getText());
        // The key is read from the selected CTe; with no CTe chosen it stays empty and
        // isValidBeforeSave reports the missing CTe.
        vo.setChave(cte != null ? cte.getChaveCte() : null);

        // The correction groups are regenerated from the parent rows on every save, each pointing
        // back to this new vo.
        vo.setGrupoCartaCorrecaoCte(atualizarCartaCorrecaoCte(vo));

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOEvtCTeCartaCorrecao();
    }

    @Override
    public void getFirstFocus() {
        // Focus goes to the justification, the only free-text field the user fills in.
        txtJustificativaEvento.requestFocus();
    }

    /**
     * Resets the screen for a new entry: the base clearing runs first, then both dates are set to
     * the current moment.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtDataEvento.setCurrentDate(new Date());

        dataAtualizacao = null;
        // New events start at sequence number 1, the same value initEvent sets; the base clearing
        // empties the field.
        txtNrSequencial.setLong(1L);

        // Both tables are emptied; parent rows come back only through newAction or when a stored
        // record is shown.
        tblTagPaiCte.clear();
        tblTagFilhoCte.clear();
    }

    /**
     * Validates currentObject, so screenToCurrentObject must have run first. Checks run in order:
     * CTe, justification, minimum length, condition, corrections. The first failure shows its
     * message, moves focus to the related control and returns false. A null object returns false
     * with no message.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;

        EvtCTeCartaCorrecao vo = (EvtCTeCartaCorrecao) currentObject;

        if (vo == null) {
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCte());
        if (!retValue) {
            DialogsHelper.showError("Informe o CTe a ser corrigido!");
            btnPesquisar.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getJustificativaEvento());
        if (!retValue) {
            DialogsHelper.showError("Informe a Justificativa do Evento!");
            txtJustificativaEvento.requestFocus();
            return false;
        }
        // At least 15 characters after cleaning: "Erro no valor." has 14 and is rejected, while
        // adding one more character passes.
        if (vo.getJustificativaEvento().length() < 15) {
            DialogsHelper.showError("O campo justificativa deve conter ao menos 15 caracteres!");
            txtJustificativaEvento.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCondicaoUso());
        if (!retValue) {
            DialogsHelper.showError("Informe a Condição de Uso!");
            cmbCondicaoUso.requestFocus();
            return false;
        }

        // Needs at least one group, meaning at least one child tag with a non-blank corrected
        // value in some parent row.
        if (vo.getGrupoCartaCorrecaoCte() == null || vo.getGrupoCartaCorrecaoCte().isEmpty()) {
            DialogsHelper.showError("Informe ao menos uma correção a serem feitas na Carta de Correção!");
            tblTagPaiCte.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the search button is registered with this listener, in initEvent.
        if (e.getSource().equals(btnPesquisar)) {
            pesquisarCte();
        }
    }

    /**
     * Runs the CTe finder and either fills the CTe panel or clears it. A CTe is kept only when
     * validarCte accepts it; a cancelled search, a rejected CTe and a service error all end with
     * the panel cleared.
     */
    private void pesquisarCte() {
        try {
            // The field is overwritten before validation; a CTe that fails validation or a
            // cancelled search leaves cte null while the screen fields are cleared.
            cte = (Cte) FinderFrame.findOne(DAOFactory.getInstance().getCteDAO());
            if (cte != null) {
                if (validarCte(cte)) {
                    preencherCTe(cte);
                } else {
                    cte = null;
                    limparCte();
                }
            } else {
                limparCte();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            cte = null;
            limparCte();
            DialogsHelper.showError("Erro ao validar o CTe: " + ex.getMessage());
        }
    }

    /**
     * Accepts a CTe only when its info status equals 100 and its emission period is not blocked.
     * The status is checked first, so the block service runs only for status-100 CTes. Both
     * rejections show their own message before returning false. getCteInfo() is dereferenced, so
     * every CTe reaching here needs that object.
     */
    private boolean validarCte(Cte cte) throws ExceptionService {
        if (cte != null && cte.getCteInfo().getStatus() != null && cte.getCteInfo().getStatus().shortValue() == 100) {
            if (verificarBloqueio(cte)) {
                DialogsHelper.showError("CTe encontra-se em um período que já foi bloqueado.");
                return false;
            }
            return true;
        } else {
            DialogsHelper.showError("O status do CTe é inválido para efetuar o cancelamento. Para cancelar o CTe a mesma deve ter sido enviada a Sefaz e ter sido autorizado o seu uso!");
            return false;
        }
    }

    /**
     * Asks the CTe service operation "findbloqueioCte" whether the company and emission date fall
     * in a blocked period; the result is cast to Boolean and returned as the block answer.
     */
    private boolean verificarBloqueio(Cte cte) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("empresa", cte.getEmpresa());
        r.setAttribute("dataEmissao", cte.getDataEmissao());
        return (Boolean) ServiceFactory.getCteService().execute(r, "findbloqueioCte");
    }

    /**
     * Copies series, number, emission date, key and the identifier and name of the service taker,
     * sender and recipient into the CTe panel. Each chain is dereferenced in full, so every object
     * along it must be present.
     */
    private void preencherCTe(Cte cte) {

        txtSerie.setText(cte.getSerie());
        txtNrCte.setLong(cte.getNumero());
        txtDataEmissao.setCurrentDate(cte.getDataEmissao());
        txtChaveCte.setText(cte.getChaveCte());

        txtIdTomadorServico.setLong(cte.getClienteTomador().getCliente().getIdentificador());
        txtTomadorServico.setText(cte.getClienteTomador().getCliente().getPessoa().getNome());

        txtIdRemetente.setLong(cte.getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte().getIdentificador());
        txtRemetente.setText(cte.getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte().getPessoa().getNome());

        txtIdDestinatario.setLong(cte.getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte().getIdentificador());
        txtDestinatario.setText(cte.getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte().getPessoa().getNome());

    }

    /**
     * Clears exactly the ten fields preencherCTe fills; the two methods must change together.
     */
    private void limparCte() {

        txtSerie.clear();
        txtNrCte.clear();
        txtDataEmissao.clear();
        txtChaveCte.clear();

        txtIdTomadorServico.clear();
        txtTomadorServico.clear();

        txtIdRemetente.clear();
        txtRemetente.clear();

        txtIdDestinatario.clear();
        txtDestinatario.clear();

    }

    /**
     * Loads every use condition into the combo. A service error is logged and treated like an
     * empty result, and both cases throw FrameDependenceException, so the frame opens only with at
     * least one condition.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        List objects = null;
        try {
            objects = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOCondicaoUsoEvtCTe());

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }

        if (objects != null && !objects.isEmpty()) {
            // The combo holds all conditions in the order the service returns them; newAction's
            // setSelectedIndex(0) relies on the non-empty list guaranteed here.
            DefaultComboBoxModel model = new DefaultComboBoxModel(objects.toArray());
            cmbCondicaoUso.setModel(model);
        } else {
            throw new FrameDependenceException("Nenhuma condição de uso cadastrada.");
        }
    }

    /**
     * Stored events cannot be edited through this frame: this action always throws.
     */
    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Não é possível editar este Evento!");
    }

    @Override
    public void deleteAction() throws ExceptionService {
        EvtCTeCartaCorrecao vo = (EvtCTeCartaCorrecao) currentObject;
        if (vo != null) {
            // Deletion is refused for status 135 or 136. Any other status, a null status or a null
            // current object falls through to the base delete.
            if (vo.getStatus() != null && (vo.getStatus().shortValue() == 136 || vo.getStatus().shortValue() == 135)) {
                throw new ExceptionService("Não é possível excluir este Evento!");
            }

        }
        super.deleteAction();
    }

    /**
     * A single link, id 0, opens LoteEventosCTeFrame labelled "Emitir Eventos"; processLink
     * handles it.
     */
    @Override
    public List getLinks() {
        List aux = new ArrayList();
        aux.add(LinkClass.newInstance(LoteEventosCTeFrame.class).setTextoLink("Emitir Eventos").setIdLink(0).setState(2));
        return aux;
    }

    /**
     * For link id 0, hands the events in the frame's list to the batch frame, which comp must be
     * since it is cast to LoteEventosCTeFrame. Then it empties the screen, the current object and
     * the list, so the events are no longer held here.
     */
    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
        if (linkClass.getIdLink() == 0) {
            List cte = new ArrayList();
            for (Object o : getList()) {
                // Each element of getList() is cast to EventoCTe, so the list must hold only such
                // events.
                EventoCTe e = (EventoCTe) o;
                // Events with status 135 are left out of the batch handed to the emission frame.
                if (e.getStatus() == null || e.getStatus().shortValue() != 135) {
                    cte.add(e);
                }
            }
            ((LoteEventosCTeFrame) comp).exibirEventos(cte);
            clearScreen();
            currentObject = null;
            setList(new ArrayList());
        }
    }

    /**
     * After the base new action, loads the full parent tag catalogue into the parent table. Each
     * parent carries its child list, which the selection listener shows. Index 0 exists because
     * afterShow refuses to open without a condition, and the condition text shown is the selected
     * condition's content.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        List<TagCartCorrecaoPai> list = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTagCartCorrecaoPai());
        tblTagPaiCte.addRows(list, true);
        cmbCondicaoUso.setSelectedIndex(0);
        txtCondicaoUso.setText(((CondicaoUsoEvtCTe) cmbCondicaoUso.getSelectedItem()).getConteudo());
    }

    /**
     * Turns edited child tags into correction groups. Example: parent P with children A (value
     * "abc", item 2), B (value "  ") and C (no value) yields one group with grupo = P's tag, campo
     * = A's tag, valor "abc" and nroItem 2; B and C are skipped. The group name comes from the
     * child's own parent reference, so that link must be set on each child.
     */
    private List<GrupoCartaCorrecaoCte> atualizarCartaCorrecaoCte(EvtCTeCartaCorrecao vo) {
        List<GrupoCartaCorrecaoCte> grupo = new ArrayList<>();
        for (Object o : tblTagPaiCte.getObjects()) {
            //Para cada Tag Pai da tabela...
            TagCartCorrecaoPai t = (TagCartCorrecaoPai) o;
            //Verifica Tags Filho existentes... 
            for (TagCartCorrecaoFilho c : t.getTagCartCorrecaoFilho()) {
                //Se alguma foi editada, adiciona-a ao GrupoCartaCorrecaoCte;...
                GrupoCartaCorrecaoCte g = new GrupoCartaCorrecaoCte();
                // Whitespace-only values count as unedited, as do null values.
                if (c.getCampoAlterado() != null && c.getCampoAlterado().trim().length() > 0) {
                    g.setEvtCTeCartaCorrecao(vo);
                    g.setGrupo(c.getTagCartCorrecaoPai().getTag());
                    g.setCampo(c.getTag());
                    g.setValor(c.getCampoAlterado());
                    // The item number is set only when positive; null or zero leaves it unset on
                    // the group.
                    if (c.getNrAlterado() != null && c.getNrAlterado().intValue() > 0) {
                        g.setNroItem(c.getNrAlterado());
                    }
                    grupo.add(g);
                }
            }
        }
        return grupo;
    }

    /**
     * Shows a stored record's corrections by rebuilding tag objects from its groups. Each rebuilt
     * child carries the stored value, so converting the screen back with atualizarCartaCorrecaoCte
     * gives one group per stored group, except those whose stored value is blank.
     */
    private void preencherCartaCorrecao(EvtCTeCartaCorrecao vo) {
        List<TagCartCorrecaoPai> tagPai = new ArrayList<>();
        List<TagCartCorrecaoFilho> tagFilho = new ArrayList<>();

        // Each stored group becomes one parent row and one child row, so a record with three
        // corrections in the same group shows that group's tag three times in the parent table.
        // Each rebuilt child is attached to its parent, so selecting a parent row afterwards
        // shows that parent's correction in the child table.
        for (GrupoCartaCorrecaoCte g : vo.getGrupoCartaCorrecaoCte()) {
            TagCartCorrecaoPai t = new TagCartCorrecaoPai();
            t.setTag(g.getGrupo());

            tagPai.add(t);

            TagCartCorrecaoFilho c = new TagCartCorrecaoFilho();
            c.setTag(g.getCampo());
            c.setCampoAlterado(g.getValor());
            c.setNrAlterado(g.getNroItem());
            c.setTagCartCorrecaoPai(t);
            List<TagCartCorrecaoFilho> filhos = new ArrayList<>();
            filhos.add(c);
            t.setTagCartCorrecaoFilho(filhos);

            tagFilho.add(c);
        }

        // Rows are appended, so earlier rows stay unless the tables were cleared before. The child
        // table first lists every rebuilt child; selecting a parent row then replaces that list
        // with the single child of that parent.
        tblTagPaiCte.addRows(tagPai, false);
        tblTagFilhoCte.addRows(tagFilho, false);

    }

    /**
     * A single option, id 0, for generating the event XML; processOption handles it.
     */
    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setTexto("Gerar XML Evento CTe").setIdOption(0));
        return aux;
    }

    /**
     * Passes the whole current list to the XML export dialog, without the status filter that
     * processLink applies.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            ExportarXMLEventoCTeFrame.showDialog(getList());
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnPesquisar;
    /**
     * Holds the CondicaoUsoEvtCTe objects loaded by afterShow; screenToCurrentObject casts the
     * selected item back to that type.
     */
    private ContatoComboBox cmbCondicaoUso;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private ContatoLabel lblChaveCte;
    private ContatoLabel lblCodStatus;
    private ContatoLabel lblCondicaoUso;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblDataEvento;
    private ContatoLabel lblDestinatario;
    private ContatoLabel lblIdDestinatario;
    private ContatoLabel lblIdRemetente;
    private ContatoLabel lblIdTomadorServico;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblJustificativaEvento;
    private ContatoLabel lblNrCte;
    private ContatoLabel lblNrSequencial;
    private ContatoLabel lblRemetente;
    private ContatoLabel lblSerie;
    private ContatoLabel lblTomadorServico;
    private ContatoPanel pnlCte;
    /**
     * Detail table: shows the child tags of the row selected in tblTagPaiCte and is refilled on
     * every selection change.
     */
    private ContatoTable tblTagFilhoCte;
    /**
     * Master table: holds TagCartCorrecaoPai rows, either the full catalogue from newAction or the
     * parents rebuilt by preencherCartaCorrecao. atualizarCartaCorrecaoCte reads its objects on
     * save.
     */
    private ContatoTable tblTagPaiCte;
    private ContatoTextField txtChaveCte;
    private ContatoLongTextField txtCodStatus;
    private ContatoTextArea txtCondicaoUso;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTimeTextField txtDataEvento;
    private ContatoTextField txtDestinatario;
    private ContatoLongTextField txtIdDestinatario;
    private ContatoLongTextField txtIdRemetente;
    private ContatoLongTextField txtIdTomadorServico;
    private ContatoLongTextField txtIdentificador;
    /**
     * Free-text justification, required and at least 15 characters after XML cleaning.
     */
    private ContatoTextArea txtJustificativaEvento;
    private ContatoTextArea txtMotivo;
    private ContatoLongTextField txtNrCte;
    /**
     * Event sequence number, read-only and set to 1 for new events by initEvent and clearScreen.
     */
    private ContatoLongTextField txtNrSequencial;
    private ContatoTextField txtRemetente;
    private ContatoTextField txtSerie;
    private ContatoTextField txtTomadorServico;
    // End of variables declaration//GEN-END:variables
}
