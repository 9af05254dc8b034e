/*
 * Lets the user add NF-e XML files through a file chooser, parses each one into a map, and lists
 * the maps as rows of a read-only table. adicionarArquivos reads the files one by one with
 * lerArquivo and skips a note whose key is already listed. A file that fails is reported without
 * stopping the others. closePanel builds a new map that holds only a copy of the rows under
 * "NOTAS", and isValidNext demands at least one row.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaooffline;

import com.touchcomp.basementor.constants.ConstantsNotaFiscal;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionJDom;
import com.touchcomp.basementortools.tools.jdom.ToolJdom;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model.DadosArquivoXMLColumnModel;

import org.jdom2.Element;

/**
 * First step of the offline import of third-party NF-e: the XML files of the notes are chosen and
 * read; each note goes to the wizard's "NOTAS" list as a map with its XML ("xml" and
 * "xmlCompleto") and its number, series, model, emission date and key.
 */
public class ArquivoXMLNotaTerceirosFrame extends ContatoPanel implements WizardInterface {

    /**
     * Rows are the note maps built by lerArquivo; columns 0 to 4 show the number, series, model,
     * emission date and key.
     */
    private final ContatoTable tblArquivos = new ContatoTable();
    private final ContatoButton btnAdicionar = new ContatoButton("Adicionar arquivos XML");
    private final ContatoButton btnRemover = new ContatoButton("Remover");

    public ArquivoXMLNotaTerceirosFrame() {
        tblArquivos.setModel(new StandardTableModel(new ArrayList()) {
            @Override
            public int getColumnCount() {
                return 5;
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }

            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                HashMap h = (HashMap) getObject(rowIndex);
                switch (columnIndex) {
                    case 0:
                        return h.get("nrNFe");
                    case 1:
                        return h.get("serieNFe");
                    case 2:
                        return h.get("modeloDocFiscalNFe");
                    case 3:
                        return h.get("dataEmissaoNFe");
                    case 4:
                        return h.get("chaveNFe");
                }
                return null;
            }
        });
        tblArquivos.setColumnModel(new DadosArquivoXMLColumnModel());
        tblArquivos.setReadWrite();
        btnAdicionar.addActionListener(e -> adicionarArquivos());
        // Removes the selected rows, so their notes are not passed on by closePanel.
        btnRemover.addActionListener(e -> tblArquivos.deleteSelectedRowsFromStandardTableModel());
        setLayout(new GridBagLayout());
        add(btnAdicionar, constraints(0, 0, false));
        add(btnRemover, constraints(1, 0, false));
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblArquivos);
        GridBagConstraints c = constraints(0, 1, true);
        // The table spans three columns below the two buttons and takes all extra space.
        c.gridwidth = 3;
        add(scroll, c);
    }

    private GridBagConstraints constraints(int x, int y, boolean fill) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(3, 5, 0, 0);
        if (fill) {
            c.fill = GridBagConstraints.BOTH;
            c.weightx = 1;
            c.weighty = 1;
        }
        return c;
    }

    private void adicionarArquivos() {
        JFileChooser chooser = new JFileChooser();
        chooser.setMultiSelectionEnabled(true);
        chooser.setFileFilter(new FileNameExtensionFilter("Arquivos XML", "xml"));
        // Cancelling the chooser adds nothing.
        if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        for (File f : chooser.getSelectedFiles()) {
            try {
                HashMap h = lerArquivo(f);
                boolean existe = false;
                // Compares against every listed row, including files added earlier in this same
                // pass, so choosing the same note twice lists it once.
                for (Object o : tblArquivos.getObjects()) {
                    if (h.get("chaveNFe") != null && h.get("chaveNFe").equals(((HashMap) o).get("chaveNFe"))) {
                        existe = true;
                        break;
                    }
                }
                if (!existe) {
                    tblArquivos.addRow(h);
                }
            } catch (IOException | ExceptionJDom | RuntimeException ex) {
                // Any read or parse failure, including a missing element or a non-numeric number,
                // rejects only this file; the loop goes on with the next one.
                DialogsHelper.showError("O arquivo " + f.getName() + " não é o XML de uma NF-e: " + ex.getMessage());
            }
        }
    }

    private HashMap lerArquivo(File f) throws IOException, ExceptionJDom {
        // The whole file is kept as text because it goes into the map as "xmlCompleto" and into
        // the XMLNfeTerceiros object.
        String conteudo = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        Element root = ToolJdom.getDocument(conteudo, ToolJdom.EnumToolJdomEncoding.ISO_8889_1).getRootElement();
        // The root is either the NFe element itself or an element wrapping it. In any other case
        // getChild yields null and the next line throws, which rejects the file.
        Element nfe = root.getName().equalsIgnoreCase("NFe") ? root : root.getChild("NFe", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1);
        Element infNFe = nfe.getChild("infNFe", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1);
        Element ide = infNFe.getChild("ide", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1);
        // The key is the Id attribute with its leading "NFe" removed, e.g. "NFe123" becomes "123";
        // a missing Id makes this line throw.
        String chave = infNFe.getAttributeValue("Id").replaceFirst("^NFe", "");
        // dhEmi, a date-time, is read first; dEmi, a date, is read only when dhEmi is absent.
        String emissao = ide.getChildText("dhEmi", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1);
        if (emissao == null) {
            emissao = ide.getChildText("dEmi", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1);
        }
        XMLNfeTerceiros xml = new XMLNfeTerceiros();
        xml.setChaveNFe(chave);
        xml.setConteudoXML(conteudo);
        HashMap h = new HashMap();
        h.put("xml", xml);
        h.put("xmlCompleto", conteudo);
        h.put("chaveNFe", chave);
        // Integer.valueOf throws on a missing or non-numeric nNF, which rejects the file.
        h.put("nrNFe", Integer.valueOf(ide.getChildText("nNF", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1)));
        h.put("serieNFe", ide.getChildText("serie", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1));
        h.put("modeloDocFiscalNFe", ide.getChildText("mod", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1));
        // Keeps the first 10 characters, the yyyy-MM-dd part of a date-time; shorter values and
        // null pass unchanged.
        h.put("dataEmissaoNFe", emissao != null && emissao.length() >= 10 ? emissao.substring(0, 10) : emissao);
        return h;
    }

    @Override
    public String getDescription() {
        return "Arquivos XML das notas";
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        // Action 0 starts the step with an empty list; other actions keep the files already
        // chosen.
        if (action == 0) {
            tblArquivos.clear();
        }
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        HashMap h = new HashMap();
        // The rows are copied into a new list, so rows removed later do not change the list
        // already handed on.
        h.put("NOTAS", new ArrayList<HashMap>((List<HashMap>) tblArquivos.getObjects()));
        return h;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        if (tblArquivos.getObjects().isEmpty()) {
            throw new ContatoWizardException("Adicione ao menos um arquivo XML de NF-e.");
        }
        return true;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        return true;
    }
}
