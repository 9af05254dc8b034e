/*
 * Shows, for one business record, the groups of archived documents attached to it and the files in
 * each group, and runs file actions chosen from a combo box. buildPanel stores the record and its
 * tree node and loads the groups; selecting a group row fills the lower table with that group's
 * items. Each action reads items from the lower table, calls the ArquivamentoDoc service by
 * operation name, and then refreshes the tables. File content travels as text: the file bytes are
 * hex-encoded, compressed, and hex-encoded again, and reading reverses those steps.
 */
package mentor.gui.frame.arquivamentodoc;

import com.touchcomp.basementor.model.vo.ArquivamentoDoc;
import com.touchcomp.basementor.model.vo.ArquivamentoDocItens;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.reflections.ToolReflections;

import contato.exception.ContatoOpenToolsException;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTable;
import contato.util.ContatoOpenToolsUtilities;
import contato.util.contatofilechooser.ComponentHouseResizer;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import contatocore.util.ZipUtils;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.arquivamentodoc.model.ArquivamentoColumnModel;
import mentor.gui.frame.arquivamentodoc.model.ArquivamentoItemColumnModel;
import mentor.gui.frame.arquivamentodoc.model.ArquivamentoItemTableModel;
import mentor.gui.frame.arquivamentodoc.model.ArquivamentoTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.commons.codec.binary.Hex;

/**
 * Listens to the two group buttons through actionPerformed and to the options combo through
 * itemStateChanged.
 */
public class PanelArquivamentoDocFrame extends JPanel implements ActionListener, ItemListener {

    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Tree node stamped on each new group; set only by buildPanel.
     */
    private Nodo nodo;
    /**
     * Record whose documents are shown; its canonical class name plus its id identify which groups
     * belong to it, both when loading and when creating groups.
     */
    private Object currentVO;

    /**
     * The order matters: initComponents creates the widgets, initTable replaces their placeholder
     * models, and initFields attaches the listeners, so no listener fires while the tables are
     * still being set up.
     */
    public PanelArquivamentoDocFrame() {
        initComponents();
        initTable();
        initFields();
    }

    /**
     * Must be called before any button or combo action, because novoArquivamento and
     * loadPreviousArquivos both read currentVO and nodo.
     */
    public void buildPanel(Object currentVO, Nodo nodo) {
        this.nodo = nodo;
        this.currentVO = currentVO;
        loadPreviousArquivos();
    }

    /**
     * The position of each entry in this model is the case number used in itemStateChanged, so
     * reordering or inserting entries changes which action runs.
     */
    private void initFields() {
        DefaultComboBoxModel m = new DefaultComboBoxModel();
        // Index 0 is a blank entry that matches no switch case, so resetting the combo to it
        // triggers no action.
        m.addElement("");
        m.addElement("01- Adicionar arquivos");
        m.addElement("02- Remover arquivos");
        m.addElement("03- Exportar arquivos(Todos)");
        m.addElement("04- Exportar arquivos(Selecionados)");
        m.addElement("05- Imprimir arquivos(Todos)");
        m.addElement("06- Imprimir arquivos(Selecionados)");
        m.addElement("07- Recarregar Arquivos(Todos)");
        m.addElement("08- Recarregar Arquivos(Selecionados)");
        m.addElement("09- Recarregar de acordo com caminho");
        m.addElement("10- Abrir arquivos(Todos)");
        m.addElement("11- Abrir arquivos(Selecionados)");
        m.addElement("12- Abrir Local do arquivo(Selecionados)");
        m.addElement("13- Limpar Caracteres Especiais(Todos)");
        m.addElement("14- Limpar Caracteres Especiais(Selecionados)");
        
        cmbTodos.setModel(m);
        cmbTodos.addItemListener(this);
        btnNovoArquivamento.addActionListener(this);
        btnRemoverArquivamento.addActionListener(this);

    }

    private void initTable() {
        tblArquivamentos.setGetOutTableLastCell(false);
        tblArquivamentos.setProcessFocusFirstCell(false);
        // Editing the description column of a group saves that group at once; other columns only
        // update the in-memory model.
        tblArquivamentos.setModel(new ArquivamentoTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                ArquivamentoDoc vo = (ArquivamentoDoc) getObject(row);
                if (column == 1) {
                    try {
                        // An empty or null edit is ignored, so the previously saved description is
                        // kept and nothing is sent to the service.
                        if (aValue == null || ((String) aValue).isEmpty()) {
                            return;
                        }
                        if (((String) aValue).length() > 200) {
                            vo.setDescricao(vo.getDescricao().substring(0, 200));
                        } else {
                            vo.setDescricao((String) aValue);
                        }
                        // The group is saved as not new, so saveArquivamento replaces the object
                        // in the currently selected row with the returned copy.
                        saveArquivamento(vo, false);
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao salvar o arquivamento.\n" + ex.getMessage());
                    }
                }
            }
        });
        tblArquivamentos.setColumnModel(new ArquivamentoColumnModel());
        // Selecting a group reloads the items table from that group's item list. Clearing the
        // selection empties the items table, so every action that reads tblArquivos works on the
        // selected group only.
        tblArquivamentos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                ArquivamentoDoc arq = (ArquivamentoDoc) tblArquivamentos.getSelectedObject();
                if (arq != null) {
                    tblArquivos.addRows(arq.getItensDoc(), false);
                } else {
                    tblArquivos.clear();
                }
            }
        });

        tblArquivos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Any cell edit in the items table persists the whole items list through saveItens, not
        // only the edited row.
        tblArquivos.setModel(new ArquivamentoItemTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                saveItens();
            }
        });
        tblArquivos.setColumnModel(new ArquivamentoItemColumnModel());
        tblArquivos.setReadWrite();
        tblArquivos.setProcessFocusFirstCell(false);
        tblArquivos.setGetOutTableLastCell(false);

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel2 = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        btnNovoArquivamento = new ContatoSearchButton();
        btnRemoverArquivamento = new ContatoDeleteButton();
        contatoLabel1 = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        tblArquivamentos = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblArquivos = new ContatoTable();
        cmbTodos = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();

        setLayout(new GridBagLayout());

        btnNovoArquivamento.setText("Novo");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(btnNovoArquivamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(btnRemoverArquivamento, gridBagConstraints);

        contatoLabel1.setText("Grupo Arquivos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        contatoPanel2.add(contatoPanel1, gridBagConstraints);

        // Placeholder model from the form designer; initTable replaces it with
        // ArquivamentoTableModel.
        tblArquivamentos.setModel(new DefaultTableModel(new Object [][] {
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        },
        new String [] {
            "Title 1", "Title 2", "Title 3", "Title 4"
        }
        ));
        jScrollPane2.setViewportView(tblArquivamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        contatoPanel3.add(contatoPanel4, gridBagConstraints);

        // Placeholder model; initTable installs ArquivamentoItemTableModel in its place.
        tblArquivos.setModel(new DefaultTableModel(new Object [][] {
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        },
        new String [] {
            "Title 1", "Title 2", "Title 3", "Title 4"
        }
        ));
        // A double click opens the selected items; see tblArquivosMouseClicked.
        tblArquivos.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblArquivosMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblArquivos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        cmbTodos.setMinimumSize(new Dimension(300, 25));
        cmbTodos.setPreferredSize(new Dimension(300, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(2, 4, 0, 0);
        contatoPanel3.add(cmbTodos, gridBagConstraints);

        contatoLabel2.setText("Arquivos - Opções");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        contatoPanel3.add(contatoLabel2, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.gridheight = 13;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoSplitPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void tblArquivosMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tblArquivosMouseClicked
        // Any click count of 2 or more counts as a double click and opens every selected item.
        if (evt.getClickCount() >= 2) {
            abrirArquivo(tblArquivos.getSelectedObjects());
        }
    }//GEN-LAST:event_tblArquivosMouseClicked

    /**
     * Writes one item's decoded content into dirOut under its file name with control characters
     * stripped, and returns the written file. Export, print and open all go through this method.
     */
    private File exportarArquivo(ArquivamentoDocItens item, File dirOut) throws Exception {
        File fout = new File(dirOut.getAbsolutePath() + File.separator + analizarNomeArquivoCaracterEspecial(item.getFileName()));
        // The canonical directory path is given a trailing separator, so a sibling folder such as
        // "docs2" cannot pass the prefix test meant for "docs".
        String base = dirOut.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        // A name that resolves outside dirOut, for example "../x.pdf", gives a canonical path
        // without the base prefix, and the method throws before writing anything.
        if (!fout.getCanonicalPath().startsWith(base)) {
            throw new IOException("Nome de arquivo inválido: " + item.getFileName());
        }
        CoreUtilityFactory.getUtilityFile().writeBytesOnFile(fout, getDados(item));
        return fout;
    }
    
    private String analizarNomeArquivoCaracterEspecial(String nome){
        Pattern regPat = Pattern.compile("[\\x00-\\x08\\x0B-\\x0C\\x0E-\\x1F]+");
        Matcher matcher = regPat.matcher(nome);
        return matcher.replaceAll("");        
    }

    // Stored content is the hex of the compressed hex text of the file bytes
    private byte[] getDados(ArquivamentoDocItens h) throws Exception {
        // Fetches the stored content text from the service and undoes processFileBytes in reverse
        // order: hex decode, decompress, hex decode.
        String fileContent = getBytesFile(h);
        byte[] aux = Hex.decodeHex(fileContent.toCharArray());
        String str = ZipUtils.decompress(aux);
        // The decompressed text is itself the hex of the original bytes, so a second decode gives
        // the file back. For example, "414243" decodes to the bytes for "ABC".
        aux = Hex.decodeHex(str.toCharArray());
        return aux;
    }

    private String getConteudoFromFile(File f) throws IOException, Exception {
        // Reads the whole file into memory before encoding it, so the file size determines memory
        // use here.
        byte[] out = ContatoFileChooserUtilities.getBytesOfFile(f.getAbsolutePath());
        return processFileBytes(out);
    }

    private String processFileBytes(byte[] out) throws IOException, Exception {
        // Hex doubles the length: 3 bytes give 6 characters before compression. The compressed
        // bytes are then hex-encoded again, so the stored string can be passed around as text.
        String aux = new String(Hex.encodeHex(out));
        System.out.println("Size before compress: " + aux.length());
        out = ZipUtils.compress(aux);
        aux = new String(Hex.encodeHex(out));
        System.out.println("Size after compress: " + aux.length());
        return aux;
    }

    private void exportarArquivos(List objects) {
        try {
            // A null directory means the chooser returned no location, and nothing is exported.
            File f = ContatoFileChooserUtilities.getDirectoryToSave("arquivamento_documentos");
            if (f == null) {
                DialogsHelper.showInfo("Primeiro selecione um local.");
                return;
            }
            // The first item that fails stops the loop, and the catch below reports it, so files
            // already written stay on disk.
            for (Object o : objects) {
                exportarArquivo((ArquivamentoDocItens) o, f);
            }
            // After exporting, the target folder is opened.
            ContatoOpenToolsUtilities.openFile(f.getAbsolutePath());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao exportar os arquivos.\n" + ex.getMessage());
        }

    }

    private void imprimirArquivo(ArquivamentoDocItens item) {
        try {
            // Each item is written into the temporary directory and handed to the platform print
            // action.
            File temp = new File(CoreUtilityFactory.getUtilityFile().getTMPDir());
            temp = exportarArquivo(item, temp);
            ContatoOpenToolsUtilities.printFile(temp);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao imprimir o arquivo.\n" + ex.getMessage());
        }
    }

    private void imprimirArquivos(List objects) {
        // Any answer other than 0 cancels printing. The same confirmation text is shown for the
        // "all" and the "selected" entries.
        if (DialogsHelper.showQuestion("Deseja realmente imprimir todos os arquivos?") != 0) {
            return;
        }
        try {

            for (Object o : objects) {
                // imprimirArquivo catches its own errors, so one failing item shows an error and
                // the loop continues with the next item.
                imprimirArquivo((ArquivamentoDocItens) o);
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao exportar os arquivos.\n" + ex.getMessage());
        }
    }

    /**
     * Each item is exported to the temporary directory and opened with the default application.
     * The catch sits inside the loop, so a failure on one item does not stop the others.
     */
    private void abrirArquivo(List objects) {
        for (Object object : objects) {
            ArquivamentoDocItens item = (ArquivamentoDocItens) object;
            try {
                File f = CoreUtilityFactory.getUtilityFile().getFileTMPDir();
                f = exportarArquivo(item, f);
                ContatoOpenToolsUtilities.openFile(f.getAbsolutePath());
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao abrir o arquivo.\n" + ex.getMessage());
            }
        }
    }
    
    /**
     * Dispatches by event source, so only the two group buttons registered in initFields reach
     * either branch.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnRemoverArquivamento)) {
            removerArquivamento();
        } else if (e.getSource().equals(btnNovoArquivamento)) {
            novoArquivamento();
        }

    }
    
    /**
     * Deletes the selected items through the service and then removes those rows from the items
     * table. If the service throws, the rows are left in place.
     */
    private void removerArquivos(){
        try{
            if (DialogsHelper.showQuestion("Deseja remover os itens? Isto remove definitivamente do banco de dados.") != 0) {
                return;
            }
            CoreRequestContext cq = new CoreRequestContext();
            // The service receives the list of selected item objects under the key "itens".
            cq.setAttribute("itens", tblArquivos.getSelectedObjects());
            CoreServiceFactory.getServiceArquivamentoDoc().execute(cq, "deletarItensArquivamento");
            tblArquivos.deleteSelectedRowsFromStandardTableModel();

        }catch(ExceptionService ex){
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao desvincular os itens.");        
        }        
    }

    /**
     * Deletes the selected group in the database first and removes its row only after that
     * succeeds. With no selection, nothing happens.
     */
    private void removerArquivamento() {
        try {
            ArquivamentoDoc vo = (ArquivamentoDoc) tblArquivamentos.getSelectedObject();
            if (vo == null) {
                return;
            }
            deleteArquivamento(vo);
            tblArquivamentos.deleteSelectedRowsFromStandardTableModel();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao deletar o arquivamento.\n" + ex.getMessage());
        }
    }

    /**
     * Builds a group linked to the logged-in company, to nodo and to currentVO, then saves it as
     * new so that it is appended and selected.
     */
    private void novoArquivamento() {
        try {
            ArquivamentoDoc vo = new ArquivamentoDoc();
            vo.setDataCadastro(new Date());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
            vo.setNodo(nodo);
            vo.setDescricao("Novo(s) documento(s) " + DateUtil.dateToStr(new Date()));
            // The record id and the class name saved here are the same keys that
            // loadPreviousArquivos queries with, which ties the group to this record.
            vo.setIdRegistro(getIdFromObject());
            vo.setVoClass(currentVO.getClass().getCanonicalName());
            saveArquivamento(vo, true);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar o arquivamento.\n" + ex.getMessage());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar o arquivamento.\n" + ex.getMessage());
        }
    }

    /**
     * Saves the group and puts the returned object in the table. When isNew is false, a row must
     * be selected, because that row index is replaced.
     */
    public void saveArquivamento(ArquivamentoDoc vo, boolean isNew) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("vo", vo);
        vo = (ArquivamentoDoc) CoreServiceFactory.getServiceArquivamentoDoc().execute(cq, "salvarArquivamentoDoc");
        if (!isNew) {
            // The saved copy replaces the object at the selected row, so the table holds the
            // instance returned by the service.
            int index = tblArquivamentos.getSelectedRow();
            tblArquivamentos.getObjects().remove(index);
            tblArquivamentos.getObjects().add(index, vo);
            tblArquivamentos.setSelectRows(index, index);
        } else {
            // A new group goes at the end; the old size is its index. For example, with 3 rows it
            // lands at index 3, and that row is selected.
            int index = tblArquivamentos.getObjects().size();
            tblArquivamentos.getObjects().add(vo);
            // Selecting the row fires the selection listener, which reloads the items table for
            // this group.
            tblArquivamentos.setSelectRows(index, index);
        }
        tblArquivamentos.repaint();
    }

    /**
     * Only asks the service to delete. Removing the row from the table is done by the caller.
     */
    public void deleteArquivamento(ArquivamentoDoc vo) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("vo", vo);
        CoreServiceFactory.getServiceArquivamentoDoc().execute(cq, "deletarArquivamentoDoc");
    }

    /**
     * Needs a selected group. Each chosen file passes through accpetFile, which may reject it, and
     * all accepted files are saved in one service call.
     */
    private void adicionarArquivos() {
        ArquivamentoDoc arq = (ArquivamentoDoc) tblArquivamentos.getSelectedObject();
        if (arq == null) {
            DialogsHelper.showInfo("Selecione um grupo de arquivos.");
            return;
        }
        try {
            List<File> files = ContatoFileChooserUtilities.getFiles();
            List toAddArqItens = new LinkedList();
            for (File f : files) {
                // A null result means the file was a duplicate, too large, or declined by the
                // user, and it is skipped without an error.
                String fileContent = accpetFile(f);
                if (fileContent != null) {
                    ArquivamentoDocItens vo = new ArquivamentoDocItens();
                    vo.setFileName(analizarNomeArquivoCaracterEspecial(f.getName()));
                    // The stored path also has control characters stripped, and later duplicate
                    // checks and reloads compare against this stripped path.
                    vo.setPathArquivo(analizarNomeArquivoCaracterEspecial(f.getAbsolutePath()));
                    vo.setDescricao(analizarNomeArquivoCaracterEspecial(f.getName()));
                    vo.setArquivamentoDoc(arq);
                    // Each entry pairs the item with its encoded content under the keys "item" and
                    // "fileContent", which is the shape saveItensArq sends to the service.
                    HashMap h = new HashMap();
                    h.put("item", vo);
                    h.put("fileContent", fileContent);
                    toAddArqItens.add(h);
                }
            }
            saveItensArq(arq, toAddArqItens);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar os arquivos.");
        }
    }

    /**
     * Reloads each item from its stored pathArquivo without asking the user. Paths that are
     * missing are collected and reported together at the end.
     */
    private void recarregarComBaseNoUltimoCaminho(List objects) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < objects.size(); i++){
            ArquivamentoDocItens item = (ArquivamentoDocItens) objects.get(i);
            try {
                // Items without a path, or whose path no longer exists, are only listed in the
                // report.
                if(item.getPathArquivo() != null && new File(item.getPathArquivo()).exists()){
                    File f = new File(item.getPathArquivo()); 
                    item.setFileName(analizarNomeArquivoCaracterEspecial(f.getName()));                            
                    item.setDescricao(analizarNomeArquivoCaracterEspecial(f.getName()));
                    item.setPathArquivo(analizarNomeArquivoCaracterEspecial(f.getAbsolutePath()));
                    List toAddArqItens = new LinkedList();
                    HashMap h = new HashMap();
                    h.put("item", item);
                    h.put("fileContent", getConteudoFromFile(f));
                    toAddArqItens.add(h);
                    // Each item is saved separately, so items saved before a failure stay saved.
                    saveItensArq(item.getArquivamentoDoc(), toAddArqItens);                    
                }else{
                    sb.append("Não foi possível localizar o arquivo: " + item.getFileName() + ": " + item.getPathArquivo() + "\n");                    
                }                
            }catch(Exception ex){
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Não foi possível carregar os arquivos.");                
            }
        }
        // The report is shown only if at least one file was missing.
        if(sb.length() > 0){
            DialogsHelper.showBigInfo(sb.toString());
        }
    }    
    
    /**
     * Asks the user to pick a replacement file for each item in turn and saves each one as soon as
     * it is chosen.
     */
    private void recarregarArquivo(List objects) {
        for (int i = 0; i < objects.size(); i++) {
            ArquivamentoDocItens item = (ArquivamentoDocItens) objects.get(i);
            try {
                DialogsHelper.showInfo("Informe o arquivo " + item.getFileName());
                File f = ContatoFileChooserUtilities.getFileToLoad();
                // Cancelling, or picking a file that does not exist, returns from the whole
                // method, so the remaining items are not asked for.
                if (f == null || !f.exists()) {
                    return;
                }
                item.setFileName(analizarNomeArquivoCaracterEspecial(f.getName()));
                item.setDescricao(analizarNomeArquivoCaracterEspecial(f.getName()));
                item.setPathArquivo(analizarNomeArquivoCaracterEspecial(f.getAbsolutePath()));
                List toAddArqItens = new LinkedList();
                HashMap h = new HashMap();
                h.put("item", item);
                h.put("fileContent", getConteudoFromFile(f));
                toAddArqItens.add(h);
                saveItensArq(item.getArquivamentoDoc(), toAddArqItens);
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Não foi possível carregar os arquivos.");
            }
        }
    }

    /**
     * The service returns the stored hex text of the compressed content, which getDados decodes.
     */
    private String getBytesFile(ArquivamentoDocItens vo) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("item", vo);
        return (String) CoreServiceFactory.getServiceArquivamentoDoc().execute(cq, "getFileContent");
    }

    /**
     * Reads the id of currentVO through reflection and returns it as a Long.
     */
    private Long getIdFromObject() throws Exception {
        return ToolReflections.getIdValueFromVOModel(currentVO).longValue();
    }

    /**
     * Finds every group stored for this record, keyed by its id and its canonical class name, and
     * appends them to the groups table.
     */
    private void loadPreviousArquivos() {
        try {
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("identificador", getIdFromObject());
            cq.setAttribute("classe", currentVO.getClass().getCanonicalName());
            List found = (List) CoreServiceFactory.getServiceArquivamentoDoc().execute(cq, "findArquivamentoDoc");
            tblArquivamentos.addRows(found, false);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar os arquivos.\n" + ex.getMessage());
        }
    }

    /**
     * Sends the group and its item/content pairs to the service, then merges the returned items
     * into the group's list.
     */
    private void saveItensArq(ArquivamentoDoc arq, List toAddArqItens) throws ExceptionService {

        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("vo", arq);
        cq.setAttribute("itens", toAddArqItens);
        List itens = (List) CoreServiceFactory.getServiceArquivamentoDoc().execute(cq, "salvarItensArquivamentoDoc");
        arq.getItensDoc().addAll(itens);
        // A LinkedHashSet keeps the first occurrence and the original order, so items returned
        // again after a reload are not listed twice. Duplicates are judged by the items' equals.
        arq.setItensDoc(new LinkedList<ArquivamentoDocItens>(new LinkedHashSet<ArquivamentoDocItens>(arq.getItensDoc())));
        // The items table is refilled from the merged list.
        tblArquivos.addRows(arq.getItensDoc(), false);
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Runs the action chosen in the combo. After any action the combo is cleared, so choosing
        // the same option again fires a new event.
        int index = cmbTodos.getSelectedIndex();
        if (index < 0) {
            return;
        }
        // Odd case numbers from 3 to 13 act on every row, and the even case after each one acts on
        // the selected rows only. Index 0 falls through the switch.
        switch (index) {
            case 1:
                adicionarArquivos();
                break;
            case 2:
                removerArquivos();
                break;
            case 3:
                exportarArquivos(tblArquivos.getObjects());
                break;
            case 4:
                exportarArquivos(tblArquivos.getSelectedObjects());
                break;
            case 5:
                imprimirArquivos(tblArquivos.getObjects());
                break;
            case 6:
                imprimirArquivos(tblArquivos.getSelectedObjects());
                break;
            case 7:
                recarregarArquivo(tblArquivos.getObjects());
                break;
            case 8:
                recarregarArquivo(tblArquivos.getSelectedObjects());
                break;
            case 9:
                recarregarComBaseNoUltimoCaminho(tblArquivos.getObjects());
                break;
            case 10:
                abrirArquivo(tblArquivos.getObjects());
                break;
            case 11:
                abrirArquivo(tblArquivos.getSelectedObjects());
                break;
            case 12:
                abrirLocal(tblArquivos.getSelectedObjects());
                break;
            case 13:
                limparCaracterEspecial(tblArquivos.getObjects());
                break;
            case 14:
                limparCaracterEspecial(tblArquivos.getSelectedObjects());
                break;
        }
        cmbTodos.clear();
    }

    /**
     * Saves every row of the items table in one collection save.
     */
    private void saveItens() {
        try {
            Service.simpleSaveCollection(CoreDAOFactory.getInstance().getDAOArquivamentoDocItens(), tblArquivos.getObjects());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar os dados.\n" + ex.getMessage());
        }
    }

    /**
     * Opens the parent folder of each selected item whose stored path exists.
     */
    private void abrirLocal(List selectedObjects) {
        List temp = new LinkedList();
        for (Object selectedObject : selectedObjects) {
            ArquivamentoDocItens item = (ArquivamentoDocItens) selectedObject;
            if (item.getPathArquivo() != null) {
                File f = new File(item.getPathArquivo());
                if (f.exists()) {
                    File dir = new File(f.getParentFile().getAbsolutePath());
                    // The list remembers folders already opened, so two files in the same folder
                    // open that folder once.
                    if (!temp.contains(dir)) {
                        temp.add(dir);
                        try {
                            ContatoOpenToolsUtilities.openFile(dir.getAbsolutePath());
                        } catch (ContatoOpenToolsException ex) {
                            logger.error(ex.getClass(), ex);
                            DialogsHelper.showError("Erro ao abrir o local " + f.getParentFile().getAbsolutePath() + "\n" + ex.getMessage());
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the encoded content of f, or null when the file is rejected.
     */
    private String accpetFile(File f) throws Exception {
        boolean achou = false;
        // A file counts as a duplicate when its absolute path equals, ignoring case, the stored
        // path of any item in the table.
        for (Object object : tblArquivos.getObjects()) {
            ArquivamentoDocItens item = (ArquivamentoDocItens) object;
            if (item.getPathArquivo() != null && item.getPathArquivo().equalsIgnoreCase(f.getAbsolutePath())) {
                achou = true;
            }
        }
        if (achou) {
            DialogsHelper.showInfo("Arquivo já adicionado " + f.getName());
            return null;
        }
        // Integer division by 1,000,000 means any file under 2,000,000 bytes passes here. For
        // example, 1,999,999 / 1,000,000 = 1.
        if ((f.length() / 1000000) <= 1) {
            return getConteudoFromFile(f);
        }
        // Larger images ending in jpg, jpgeg or png are run through the image resizer, and the
        // processed bytes are stored instead of the original file.
        if ((f.getName().toLowerCase().endsWith("jpg")) || (f.getName().toLowerCase().endsWith("jpgeg")) || (f.getName().toLowerCase().endsWith("png"))) {
            byte[] processed = ComponentHouseResizer.getInstance().processImage(f.getAbsolutePath(), true);
            return processFileBytes(processed);
        } else if ((f.length() / 1000000) > 12) {
            DialogsHelper.showInfo("Arquivo muito grande. So é permitido ate aproximadamente 10Mb " + f.getName());
            return null;
        } else {
            // Files between those limits are stored only if the user confirms; answer 0 accepts.
            int op = DialogsHelper.showQuestion("Arquivos grandes aumentam consideravelmente o espaço utilizado e a performance do sistema. Deseja realmente continuar?");
            if (op == 0) {
                return getConteudoFromFile(f);
            }
            return null;
        }
    }

    /**
     * Strips control characters from the description, file name and path of each item and then
     * saves the whole items table.
     */
    private void limparCaracterEspecial(List<ArquivamentoDocItens> arquivamentoDocItens) {
        for(ArquivamentoDocItens a : arquivamentoDocItens){
            a.setDescricao(analizarNomeArquivoCaracterEspecial(a.getDescricao()));
            a.setFileName(analizarNomeArquivoCaracterEspecial(a.getFileName()));
            a.setPathArquivo(analizarNomeArquivoCaracterEspecial(a.getPathArquivo()));
        }
        tblArquivamentos.repaint();
        // Saves every row of tblArquivos, not just the items passed in.
        saveItens();
    }
    // Variables declaration//GEN-BEGIN:variables
    private ContatoSearchButton btnNovoArquivamento;
    private ContatoDeleteButton btnRemoverArquivamento;
    private ContatoComboBox cmbTodos;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoSplitPane contatoSplitPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    /**
     * Upper table listing the groups (ArquivamentoDoc) of the current record.
     */
    private ContatoTable tblArquivamentos;
    /**
     * Lower table listing the items (ArquivamentoDocItens) of the selected group; every combo
     * action reads from it.
     */
    private ContatoTable tblArquivos;
    // End of variables declaration//GEN-END:variables
}
