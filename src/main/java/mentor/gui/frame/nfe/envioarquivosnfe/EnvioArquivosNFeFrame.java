/*
 * Swing panel that loads a lot of NF-e documents from an XML file, shows one row per note, and
 * saves the lot as an EnvioArquivosNFe with its NFeProcessadas. The Pesquisar button runs
 * openFiles, then processFiles, which keeps the raw file text in conteudoArq, and then
 * getNfeProcessadas(String), which parses that text with JDOM into table rows. On save,
 * screenToCurrentObject builds a new EnvioArquivosNFe from the fields and the table rows. When the
 * contingency option is chosen, updateXMLContigencia rewrites every tpEmis value to "2" in the lot
 * and in each note, then computes each note's auxiliary barcode from the rewritten XML.
 * currentObjectToScreen does the reverse when a saved lot is shown, while editAction and
 * deleteAction refuse lots whose option is normal or contingency.
 */
package mentor.gui.frame.nfe.envioarquivosnfe;

import com.touchcomp.basementor.model.vo.EnvioArquivosNFe;
import com.touchcomp.basementor.model.vo.NFeProcessadas;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import contatocore.util.ContatoFormatUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.filechooser.FileFilter;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.nfe.envioarquivosnfe.model.NotaFiscalProcessColumnModel;
import mentor.gui.frame.nfe.envioarquivosnfe.model.NotaFiscalProcessTableModel;
import mentor.service.StaticObjects;
import mentor.util.properties.MentorProperties;
import mentor.utilities.lotefaturamento.LoteFaturamentoConstants;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

/**
 * Implements New and Edit, so newAction and editAction below are the hooks that prepare the screen
 * for each mode.
 */
public class EnvioArquivosNFeFrame extends BasePanel implements New, Edit {

    private static final TLogger logger = TLogger.get(EnvioArquivosNFeFrame.class);
    /**
     * Raw text of the lot XML, shared by the loading and saving paths: processFiles and
     * currentObjectToScreen write it, and screenToCurrentObject and updateXMLContigencia read it.
     * It stays null until a file is read or a saved lot is shown.
     */
    private java.lang.String conteudoArq = null;

    /**
     * initComponents must run first, because the lines after it reconfigure the components it
     * creates.
     */
    public EnvioArquivosNFeFrame() {
        initComponents();
        txtIdentificador.setReadOnly();
        txtDataProcessamento.setReadOnly();
        // Replaces the placeholder DefaultTableModel set in initComponents, so the rows become
        // NFeProcessadas objects with their own columns.
        tblNFe.setModel(new NotaFiscalProcessTableModel(null));
        tblNFe.setColumnModel(new NotaFiscalProcessColumnModel());
        txtCodigoStatus.setReadOnly();
        txtMotivo.setReadOnly();
        txtNumeroReciboNfe.setReadOnly();
        txtPathArquivo.setReadOnly();
        rdbEnvioNormal.setReadOnly();
        btnEnviarLotesNFe.setDontController();
        btnConsultarStatusLote.setDontController();
    }

    /**
     * Generated layout code: builds every component and places it on a GridBagLayout, and wires
     * the three buttons to their handlers.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoLabel2 = new contato.swing.ContatoLabel();
        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtDataProcessamento = new contato.swing.ContatoDateTextField();
        contatoLabel3 = new contato.swing.ContatoLabel();
        contatoPanel1 = new contato.swing.ContatoPanel();
        rdbEnvioNormal = new contato.swing.ContatoRadioButton();
        rdbEnvioContigencia = new contato.swing.ContatoRadioButton();
        rdbNaoEnviada = new contato.swing.ContatoRadioButton();
        contatoLabel4 = new contato.swing.ContatoLabel();
        btnAdicionarArquivos = new contato.swing.ContatoButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        txtStatusLote = new contato.swing.ContatoTextArea();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblNFe = new contato.swing.ContatoTable();
        btnEnviarLotesNFe = new contato.swing.ContatoButton();
        btnConsultarStatusLote = new contato.swing.ContatoButton();
        txtPathArquivo = new contato.swing.ContatoTextField();
        txtCodigoStatus = new contato.swing.ContatoIntegerTextField();
        contatoLabel6 = new contato.swing.ContatoLabel();
        jScrollPane4 = new javax.swing.JScrollPane();
        txtMotivo = new contato.swing.ContatoTextArea();
        contatoLabel7 = new contato.swing.ContatoLabel();
        txtNumeroReciboNfe = new contato.swing.ContatoTextField();
        contatoLabel8 = new contato.swing.ContatoLabel();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();

        contatoLabel2.setText("contatoLabel2");

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(txtDataProcessamento, gridBagConstraints);

        contatoLabel3.setText("Data de Processamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(contatoLabel3, gridBagConstraints);

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Opção"));

        // Putting the three radios in one group makes them mutually exclusive, so at most one
        // option reaches screenToCurrentObject.
        contatoButtonGroup1.add(rdbEnvioNormal);
        rdbEnvioNormal.setText("Enviada");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(rdbEnvioNormal, gridBagConstraints);

        contatoButtonGroup1.add(rdbEnvioContigencia);
        rdbEnvioContigencia.setText("Envio Contigência NFe");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(rdbEnvioContigencia, gridBagConstraints);

        contatoButtonGroup1.add(rdbNaoEnviada);
        rdbNaoEnviada.setText("Não Enviada");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(rdbNaoEnviada, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(contatoPanel1, gridBagConstraints);

        contatoLabel4.setText("Arquivos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(contatoLabel4, gridBagConstraints);

        btnAdicionarArquivos.setText("Pesquisar");
        btnAdicionarArquivos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarArquivosActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(btnAdicionarArquivos, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(400, 130));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(400, 130));

        txtStatusLote.setColumns(20);
        txtStatusLote.setRows(5);
        jScrollPane2.setViewportView(txtStatusLote);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        add(jScrollPane2, gridBagConstraints);

        jScrollPane3.setMinimumSize(new java.awt.Dimension(550, 270));
        jScrollPane3.setPreferredSize(new java.awt.Dimension(550, 270));

        // This four-by-four placeholder model is discarded by the constructor, which sets
        // NotaFiscalProcessTableModel right after initComponents returns.
        tblNFe.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane3.setViewportView(tblNFe);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(jScrollPane3, gridBagConstraints);

        btnEnviarLotesNFe.setText("Enviar Lote para NFe");
        btnEnviarLotesNFe.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEnviarLotesNFeActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 0;
        add(btnEnviarLotesNFe, gridBagConstraints);

        btnConsultarStatusLote.setText("Consultar Status Lote");
        btnConsultarStatusLote.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConsultarStatusLoteActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(btnConsultarStatusLote, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(txtPathArquivo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        add(txtCodigoStatus, gridBagConstraints);

        contatoLabel6.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(contatoLabel6, gridBagConstraints);

        jScrollPane4.setMinimumSize(new java.awt.Dimension(400, 70));
        jScrollPane4.setPreferredSize(new java.awt.Dimension(400, 70));

        txtMotivo.setColumns(20);
        txtMotivo.setLineWrap(true);
        txtMotivo.setRows(5);
        jScrollPane4.setViewportView(txtMotivo);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        add(jScrollPane4, gridBagConstraints);

        contatoLabel7.setText("Número do Recibo NFe");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        add(txtNumeroReciboNfe, gridBagConstraints);

        contatoLabel8.setText("Cod. Status");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(txtIdentificador, gridBagConstraints);

    }// </editor-fold>//GEN-END:initComponents

    private void btnAdicionarArquivosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAdicionarArquivosActionPerformed
        btnAdicionarArquivosActionPerformed();
    }//GEN-LAST:event_btnAdicionarArquivosActionPerformed

    private void btnEnviarLotesNFeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEnviarLotesNFeActionPerformed
        btnEnviarNotasActionPerformed();
    }//GEN-LAST:event_btnEnviarLotesNFeActionPerformed

    private void btnConsultarStatusLoteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConsultarStatusLoteActionPerformed
        btnConsultarStatusLoteActionPerformed();
    }//GEN-LAST:event_btnConsultarStatusLoteActionPerformed

    /**
     * The dialog is the only feedback on failure; the method returns true only when the current
     * lot holds at least one note, and it expects currentObject to be non-null.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        EnvioArquivosNFe vo = (EnvioArquivosNFe) currentObject;
        // Both a null list and an empty list fall into the error branch, so a lot with no rows
        // read from a file cannot be saved.
        if ((vo.getNfeProcessadas() != null) && (!vo.getNfeProcessadas().isEmpty())) {
            return true;
        } else {
            DialogsHelper.showError("Informe as NFes.");
        }
        return retValue;
    }


    private void btnConsultarStatusLoteActionPerformed() {
    }


    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    private boolean isValidBeforeConsultarNfe() {
        EnvioArquivosNFe lote = (EnvioArquivosNFe) currentObject;
        if (lote == null) {
            DialogsHelper.showError("Primeiro, selecione um Lote de Faturamento.");
            return false;
        } else {
            if (lote.getOpcao().shortValue() != LoteFaturamentoConstants.ENVIADA_NORMAL) {
                DialogsHelper.showError("O Lote de Faturamento ainda não foi enviado.");
                return false;
            }
        }
        return true;
    }

    /**
     * Expects status, fileXML and opcao to be non-null on the saved lot, since intValue, the
     * String constructor and shortValue are called on them directly.
     */
    @Override
    public void currentObjectToScreen() {
        EnvioArquivosNFe vo = (EnvioArquivosNFe) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataProcessamento.setCurrentDate(vo.getDataProcessamento());
            txtMotivo.setText(vo.getMotivo());
            txtNumeroReciboNfe.setText(vo.getNumProtocoloRecibo());
            txtCodigoStatus.setInteger(vo.getStatus().intValue());
            // Decodes the stored bytes with the platform default charset, the same charset
            // screenToCurrentObject uses with getBytes when it saves them back.
            this.conteudoArq = new String(vo.getFileXML());
            // The false flag replaces the current rows instead of appending, so the table shows
            // only this lot's notes.
            tblNFe.addRows(vo.getNfeProcessadas(), false);
            // Any option other than contingency or normal selects Não Enviada, so an unknown
            // stored value still leaves one radio selected.
            if (vo.getOpcao().shortValue() == LoteFaturamentoConstants.ENVIADA_CONTIGENCIA) {
                rdbEnvioContigencia.setSelected(true);
            } else if (vo.getOpcao().shortValue() == LoteFaturamentoConstants.ENVIADA_NORMAL) {
                rdbEnvioNormal.setSelected(true);
            } else {
                rdbNaoEnviada.setSelected(true);
            }
        }
    }

    /**
     * Builds a fresh EnvioArquivosNFe from the fields instead of updating the loaded one, then
     * swaps it into currentObject as the last step.
     */
    @Override
    public void screenToCurrentObject() {
        EnvioArquivosNFe vo = new EnvioArquivosNFe();
        vo.setDataProcessamento(txtDataProcessamento.getCurrentDate());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setMotivo(txtMotivo.getText());
        vo.setNumProtocoloRecibo(txtNumeroReciboNfe.getText());
        // Status is set only when the field holds a number; an empty field leaves the status unset
        // on the new object.
        if (txtCodigoStatus.getInteger() != null) {
            vo.setStatus(txtCodigoStatus.getInteger().shortValue());
        }
        // The file XML is copied only when a file was loaded or read into conteudoArq.
        if (this.conteudoArq != null) {
            vo.setFileXML(this.conteudoArq.getBytes());
        }
        // If no radio is selected, opcao stays null; the tipoEnvio mapping and the contingency
        // rewrite are then both skipped.
        if (rdbEnvioContigencia.isSelected()) {
            vo.setOpcao(LoteFaturamentoConstants.ENVIADA_CONTIGENCIA);
        } else if (rdbEnvioNormal.isSelected()) {
            vo.setOpcao(LoteFaturamentoConstants.ENVIADA_NORMAL);
        } else if (rdbNaoEnviada.isSelected()) {
            vo.setOpcao(LoteFaturamentoConstants.NAO_ENVIADA);
        }
        // The notes must be attached before the next check, because updateXMLContigencia loops
        // over vo.getNfeProcessadas().
        vo.setNfeProcessadas(getNfeProcessadas(vo));
        // The rewrite runs only when there is lot text and the option is contingency; for example,
        // a lot loaded from a file and saved with Envio Contigência NFe selected gets tpEmis set
        // to "2" and barcodes computed.
        if (this.conteudoArq != null && (vo.getOpcao() != null) && (vo.getOpcao().shortValue() == LoteFaturamentoConstants.ENVIADA_CONTIGENCIA)) {
            updateXMLContigencia(vo);
        }
        // Assigned last, so the save works on the object whose rows and XML were fully prepared
        // above.
        this.currentObject = vo;
    }

    /**
     * Updates each table row in place to point back to the lot and copies the NF-e version from
     * the global faturamento options. It then returns the table's own list, so the caller gets the
     * same row objects that were just changed.
     */
    private List getNfeProcessadas(EnvioArquivosNFe vo) {
        for (Object o : tblNFe.getObjects()) {
            NFeProcessadas nf = (NFeProcessadas) o;
            nf.setEnvioArquivosNfe(vo);
            nf.setVersaoNFe(StaticObjects.getOpcoesFaturamento().getVersaoNFe());
            // Maps the lot option to tipoEnvio: contingency gives 2, normal gives 1, and Não
            // Enviada gives 217. A null option leaves each row's tipoEnvio as it was.
            if (vo.getOpcao() != null) {
                if (vo.getOpcao().shortValue() == LoteFaturamentoConstants.ENVIADA_CONTIGENCIA) {
                    nf.setTipoEnvio((short) 2);
                } else if (vo.getOpcao().shortValue() == LoteFaturamentoConstants.ENVIADA_NORMAL) {
                    nf.setTipoEnvio((short) 1);
                } else if (vo.getOpcao().shortValue() == LoteFaturamentoConstants.NAO_ENVIADA) {
                    nf.setTipoEnvio((short) 217);
                }
            }
        }
        return tblNFe.getObjects();
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getEnvioArquivosNFeDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataProcessamento.requestFocus();
    }

    /**
     * JDOMException from parsing is logged and shown as one generic dialog, while I/O errors are
     * handled inside openFiles.
     */
    private void btnAdicionarArquivosActionPerformed() {

        try {
            openFiles("env");
        } catch (JDOMException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao processar os arquivos");
        }
    }

    /**
     * Shows a file chooser filtered by extension, then either processes the chosen file or clears
     * the path field and the table when nothing is chosen. Parse errors propagate to the caller.
     */
    private void openFiles(String fileExt) throws JDOMException {
        final String extensao = fileExt;
        try {
            File f = ContatoFileChooserUtilities.getFileToLoad(new FileFilter() {
                @Override
                public boolean accept(File f) {
                    // The suffix test ignores case and needs no dot: with "env", both "LOTE.ENV"
                    // and "dadosenv" are accepted and "lote.xml" is not; folders stay visible so
                    // the user can browse.
                    return f.isDirectory() || f.getName().toUpperCase().endsWith(extensao.toUpperCase());
                }

                @Override
                public String getDescription() {
                    return "Arquivos terminados em " + extensao;
                }
            });
            if (f != null) {
                // The chosen path is stored in MentorProperties before processing, so it is kept
                // even if parsing fails afterwards.
                MentorProperties.getInstance().setPathImportNfeDos(f.getAbsolutePath());
                processFiles(f);
            } else {
                // With no file chosen, the screen shows no path and no rows, so it does not list
                // notes from an earlier selection.
                txtPathArquivo.clear();
                tblNFe.clear();
            }

        } catch (IOException ex) {
            // I/O failures are printed to the console and reported with a dialog; they are not
            // rethrown.
            ex.printStackTrace();
            DialogsHelper.showError("Erro ao abrir os arquivos selecionados.");
        }
    }

    //Processa os arquivos do xml
    private void processFiles(File f) throws JDOMException, IOException {
        // Marks the new lot as unsent by filling the reason text and the NAO_ENVIADA status code
        // before the notes are parsed.
        txtPathArquivo.setText(f.getAbsolutePath());
        txtMotivo.setText("Lote nao enviado.");
        txtCodigoStatus.setInteger((int) LoteFaturamentoConstants.NAO_ENVIADA);
        // The file text must be stored before the next line, which parses conteudoArq instead of
        // reading the file again.
        this.conteudoArq = CoreUtilityFactory.getUtilityFile().getConteudoArquivo(f.getAbsolutePath());
        // With the false flag addRows replaces the rows, so the table holds only the notes of the
        // file just read.
        tblNFe.addRows(getNfeProcessadas(this.conteudoArq),false);
    }

    /**
     * Parses the lot text and returns one NFeProcessadas per infNFe found under each direct NFe
     * child of the root element. Each note carries its serialized NFe element, its key, and the
     * cNF, serie and nNF values. Element names are matched case-insensitively and without
     * namespaces; for example, a root with two NFe children and one other child yields two notes.
     */
    private List getNfeProcessadas(String file) throws JDOMException, IOException {
        List nfeProcessadas = new ArrayList();
        SAXBuilder sb = new SAXBuilder();
        // These three features turn off external general entities, external parameter entities and
        // the external DTD load, so the parser does not fetch them while building the document.
        sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
        sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        sb.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        // The string is turned into bytes with the default charset before parsing, matching how
        // the text is later stored in fileXML.
        Document doc = sb.build(new ByteArrayInputStream(file.getBytes()));
        Element raiz = doc.getRootElement();
        // Only direct children of the root are checked, so a file whose root is itself an NFe
        // element produces an empty list.
        for (Object o : raiz.getChildren()) {
            Element el = (Element) o;
            if (el.getName().equalsIgnoreCase("NFe")) {
                NFeProcessadas nf = new NFeProcessadas();
                // The whole NFe element, not just infNFe, is serialized into xmlContent;
                // getCodBarrasAux relies on this because it looks for infNFe as a child of the
                // root.
                nf.setXmlContent(getTextXML(el));
                for (Object ota : el.getChildren()) {
                    Element aux = (Element) ota;
                    if (aux.getName().equalsIgnoreCase("infNFe")) {
                        // infNFe must carry an Id attribute of at least three characters, or the
                        // next call throws.
                        String ch = aux.getAttributeValue("Id");
                        // Drops the first three characters of Id, so an Id of "NFe123" gives the
                        // key "123".
                        ch = ch.substring(3);
                        nf.setChaveNFe(ch);
                        for (Object obc : aux.getChildren()) {
                            Element elem = (Element) obc;
                            if (elem.getName().equalsIgnoreCase("ide")) {
                                // Only the direct children of ide are read; when a name repeats,
                                // the last value wins because each match overwrites the field.
                                for (Object obcd : elem.getChildren()) {
                                    Element eleme = (Element) obcd;
                                    if (eleme.getName().equalsIgnoreCase("cNF")) {
                                        nf.setCodAcesso(eleme.getText());
                                    } else if (eleme.getName().equalsIgnoreCase("serie")) {
                                        nf.setSerie(eleme.getText());
                                    } else if (eleme.getName().equalsIgnoreCase("nNF")) {
                                        nf.setNumeroNota(eleme.getText());
                                    }
                                }
                            }
                        }
                        // The note is added inside the infNFe branch, so an NFe element without an
                        // infNFe child adds no row.
                        nfeProcessadas.add(nf);
                    }
                }
            }
        }
        return nfeProcessadas;
    }

    @Override
    public void print() throws ExceptionService {
        // Opens the shared report window with two new panels, one for the Danfe and one for
        // exporting note files, sized 500 by 400 and centered on screen.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Danfe", new ImpressaoXMLDanfeFrame());
        relatorio.putPanel("Arquivos NFe", new ExportarArqXMLNotaFrame());
        relatorio.setSize(500, 400);
        relatorio.setLocationRelativeTo(null);
        relatorio.setVisible(true);
    }

    /**
     * A new lot starts dated now, marked Não Enviada, with file selection enabled.
     */
    @Override
    public void newAction() throws ExceptionService {
        txtDataProcessamento.setCurrentDate(new Date());
        rdbNaoEnviada.setSelected(true);
        btnAdicionarArquivos.setEnabled(true);
    }

    /**
     * Blocks editing when the option is normal or contingency, and expects the current lot and its
     * option to be non-null.
     */
    @Override
    public void editAction() throws ExceptionService {
        EnvioArquivosNFe vo = (EnvioArquivosNFe) currentObject;
        if ((vo.getOpcao().shortValue() == LoteFaturamentoConstants.ENVIADA_NORMAL) || (vo.getOpcao().shortValue() == LoteFaturamentoConstants.ENVIADA_CONTIGENCIA)) {
            throw new UnsupportedOperationException("Não é possível editar o envio de arquivos NFe se o mesmo foi enviado normalmente ou via contigencia.");
        }
        // File selection is turned off while editing, so the loaded rows and conteudoArq cannot be
        // replaced by another file.
        btnAdicionarArquivos.setEnabled(false);
    }

    /**
     * Uses the same option rule as editAction, so only a lot marked Não Enviada reaches the base
     * delete.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        EnvioArquivosNFe vo = (EnvioArquivosNFe) currentObject;
        if ((vo.getOpcao().shortValue() == LoteFaturamentoConstants.ENVIADA_NORMAL) || (vo.getOpcao().shortValue() == LoteFaturamentoConstants.ENVIADA_CONTIGENCIA)) {
            throw new UnsupportedOperationException("Não é possível excluir o envio de arquivos NFe se o mesmo foi enviado normalmente ou via contigencia.");
        }
        super.deleteAction();
    }

    private void btnEnviarNotasActionPerformed() {
    }

    private boolean isValidBeforeComunicacaoNFe() {
        EnvioArquivosNFe loteFatNfe = (EnvioArquivosNFe) currentObject;
        if (loteFatNfe == null) {
            DialogsHelper.showError("Primeiro selecione um lote de faturamento.");
            return false;
        }
        return true;
    }

    // BLOCO DE TRATAMENTO XML DA NF-E DA CONTIGENCIA
    private void updateXMLContigencia(EnvioArquivosNFe vo) {
        // Rewrites tpEmis in the lot bytes first, then in each note's own XML.
        vo.setFileXML(updateTipoEmissStrContigencia(this.conteudoArq));
        // Notes are decoded with the default charset and re-encoded by
        // updateTipoEmissStrContigencia, which also uses the default charset.
        for (Object o : vo.getNfeProcessadas()) {
            NFeProcessadas nf = (NFeProcessadas) o;
            nf.setXmlContent(updateTipoEmissStrContigencia(new String(nf.getXmlContent())));
        }
        // The barcodes are computed in a second pass, after every note is rewritten, so each
        // barcode reads the tpEmis value "2".
        for (Object o : vo.getNfeProcessadas()) {
            NFeProcessadas n = (NFeProcessadas) o;
            n.setCodBarrasAuxContFS(getCodBarrasAux(n));
        }
    }

    // Substitui o conteúdo de cada <tpEmis> por "2" (emissão em contingência)
    private byte[] updateTipoEmissStrContigencia(String xml) {
        // Copies the text up to and including each opening tag, writes "2", and skips to the
        // matching closing tag. For example, "<a><tpEmis>1</tpEmis></a>" becomes
        // "<a><tpEmis>2</tpEmis></a>".
        String aux = "";
        String toFind = "<tpEmis>";
        String toFind2 = "</tpEmis>";
        int t = -1;
        // The loop ends when no opening tag is left; each opening tag needs a closing tag after
        // it, or indexOf returns -1 and substring throws.
        while ((t = xml.indexOf("<tpEmis>")) > -1) {
            aux += xml.substring(0, t + toFind.length());
            xml = xml.substring(t + toFind.length());
            // Cuts away the old value but keeps the closing tag, so the next search starts after
            // the value just replaced.
            xml = xml.substring(xml.indexOf(toFind2));
            aux += "2";
        }
        // Appends the text after the last tag; XML with no tpEmis comes back unchanged, only
        // re-encoded.
        aux += xml;
        return aux.getBytes();
    }

    /**
     * Serializes the element with XMLOutputter's default format and encodes it with the default
     * charset.
     */
    private byte[] getTextXML(Element elemento) {
        return new XMLOutputter().outputString(elemento).getBytes();
    }

    /**
     * Método que gera o código de barras auxiliar da nota para a contigencia.
     */
    private String getCodBarrasAux(NFeProcessadas n) {
        // Builds the auxiliary barcode by concatenating, in order: cUF, tpEmis, the CNPJ (or the
        // CPF when the CNPJ is absent) and vNF, each of the last two sent through
        // ToolString.refina and completaZerosEsquerda with length 14. Then come a 1 or 2 flag for
        // ICMS, a 1 or 2 flag for ICMS ST, and the two-digit day of dEmi, followed by a verifier
        // digit from the NF-e utility.
        try {
            Namespace namespace = Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe");
            SAXBuilder sb = new SAXBuilder();
            sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
            sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            sb.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Document d = sb.build(new ByteArrayInputStream(n.getXmlContent()));
            // Every lookup uses the portalfiscal namespace, so infNFe, ide, dest and total must be
            // in that namespace or getChild returns null and the chained calls throw.
            Element infNFE = d.getRootElement().getChild("infNFe", namespace);
            Element ide = infNFE.getChild("ide", namespace);
            String codUF = ide.getChildText("cUF", namespace);
            Date dataEmissao = DateUtil.strToDate(ide.getChildText("dEmi", namespace), "yyyy-MM-dd");
            String tpEmissao = ide.getChildText("tpEmis", namespace);
            // dest is read twice, once for CNPJ and once for CPF; a recipient with neither passes
            // null on to refina.
            String cnpj = infNFE.getChild("dest", namespace).getChildText("CNPJ", namespace);
            String cpf = infNFE.getChild("dest", namespace).getChildText("CPF", namespace);
            String valorTotal = infNFE.getChild("total", namespace).getChild("ICMSTot", namespace).getChildText("vNF", namespace);
            String valorICMS = infNFE.getChild("total", namespace).getChild("ICMSTot", namespace).getChildText("vICMS", namespace);
            String valorICMSST = infNFE.getChild("total", namespace).getChild("ICMSTot", namespace).getChildText("vST", namespace);
            // Each flag is 1 when the value is greater than zero and 2 otherwise, so vICMS "18.00"
            // gives 1 and "0.00" gives 2; vICMS and vST must be present and numeric, or the Double
            // constructor throws.
            String cod = codUF + tpEmissao + ContatoFormatUtil.completaZerosEsquerda(ToolString.refina(cnpj != null ? cnpj : cpf), 14) + ContatoFormatUtil.completaZerosEsquerda(ToolString.refina(valorTotal), 14) + (new Double(valorICMS).doubleValue() > 0 ? 1 : 2) + (new Double(valorICMSST).doubleValue() > 0 ? 1 : 2) + DateUtil.dateToStr(dataEmissao, "dd");
            // The verifier is computed over the whole code built so far and appended as its last
            // part.
            cod += CoreUtilityFactory.getUtilityNFe().getCodigoVerificador(new StringBuilder(cod));
            return cod;
        } catch (JDOMException ex) {
            logger.error(ex.getClass(), ex);
            throw new RuntimeException("Erro ao criar/calcular codigo de barras auxiliar.");
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            throw new RuntimeException("Erro ao criar/calcular codigo de barras auxiliar.");
        }
    }

    private contato.swing.ContatoButton btnAdicionarArquivos;
    private contato.swing.ContatoButton btnConsultarStatusLote;
    private contato.swing.ContatoButton btnEnviarLotesNFe;
    private contato.swing.ContatoButtonGroup contatoButtonGroup1;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel6;
    private contato.swing.ContatoLabel contatoLabel7;
    private contato.swing.ContatoLabel contatoLabel8;
    private contato.swing.ContatoPanel contatoPanel1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    /**
     * Three mutually exclusive radios whose selection maps to the opcao values for contingency,
     * normal and not sent.
     */
    private contato.swing.ContatoRadioButton rdbEnvioContigencia;
    private contato.swing.ContatoRadioButton rdbEnvioNormal;
    private contato.swing.ContatoRadioButton rdbNaoEnviada;
    /**
     * Holds the NFeProcessadas rows, filled by processFiles or currentObjectToScreen and read back
     * by getNfeProcessadas on save.
     */
    private contato.swing.ContatoTable tblNFe;
    private contato.swing.ContatoIntegerTextField txtCodigoStatus;
    private contato.swing.ContatoDateTextField txtDataProcessamento;
    private mentor.gui.components.swing.IdentificadorTextField txtIdentificador;
    private contato.swing.ContatoTextArea txtMotivo;
    private contato.swing.ContatoTextField txtNumeroReciboNfe;
    private contato.swing.ContatoTextField txtPathArquivo;
    private contato.swing.ContatoTextArea txtStatusLote;
}
