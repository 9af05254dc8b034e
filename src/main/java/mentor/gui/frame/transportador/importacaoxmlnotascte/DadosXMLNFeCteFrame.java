/*
 * Collects authorised NF-e and CT-e XML on the first wizard page, from files the user picks or
 * from records found by a spreadsheet search, and lists the units of measure their items use.
 * adicionar and remover keep the arquivos list and the file table model index-parallel. On going
 * forward, closePanel saves the unit mappings that have a unit chosen. criarNota then parses each
 * XML with JAXB and resolves its sender/receiver pair through findRemetenteDestinatario and
 * escolherUnidade.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte;

import com.touchcomp.basementor.model.vo.DeParaUnidMedidaRPS;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorxml.model.XMLNFeCTe;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import cteapplication2.versao300.model.CteProc;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;
import javax.xml.bind.JAXBContext;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.transportador.importacaoxmlnotascte.model.ArquivoXmlImportarConhecimentoColumnModel;
import mentor.gui.frame.transportador.importacaoxmlnotascte.model.UnidMedImpXmlRPSColumnModel;
import mentor.gui.frame.transportador.importacaoxmlnotascte.model.UnidMedImpXmlRPSTableModel;
import mentor.gui.frame.transportador.lotefaturamentocte.model.XMLNota;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.impl.remetentedestinatariofrete.ServiceRemetenteDestinatarioFrete;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import nfe.versao400.model.TNFe;
import nfe.versao400.model.TNfeProc;

/**
 * First step of the import of conhecimentos: the authorised XML (NF-e or CT-e) read from files or
 * found by a spreadsheet; going forward each one becomes a note with its sender/receiver pair
 * (found by the CNPJ of issuer and receiver) and taker, handed on as "xmlNotas".
 */
public class DadosXMLNFeCteFrame extends ContatoPanel implements WizardInterface {

    private static final TLogger logger = TLogger.get(DadosXMLNFeCteFrame.class);
    /**
     * Action code that showPanel and closePanel compare to tell going back from any other move.
     */
    private static final int PRIOR = 2;

    /**
     * One Object[] per listed XML: name, XML text and the spreadsheet map (null for files); entry
     * i matches row i of modelo.
     */
    private final List<Object[]> arquivos = new ArrayList<>();
    private ContatoTable tblArquivos;
    private DefaultTableModel modelo;
    private ContatoTable tblUnidades;

    public DadosXMLNFeCteFrame() {
        initComponents();
    }

    private void initComponents() {
        // The file table only displays names; as it is not editable, rows cannot drift from the
        // arquivos entries they match by index.
        modelo = new DefaultTableModel(new Object[]{"Arquivo / Documento"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        tblArquivos = new ContatoTable();
        tblArquivos.setModel(modelo);
        tblArquivos.setColumnModel(new ArquivoXmlImportarConhecimentoColumnModel());
        tblUnidades = new ContatoTable();
        tblUnidades.setModel(new UnidMedImpXmlRPSTableModel(new ArrayList()));
        tblUnidades.setColumnModel(new UnidMedImpXmlRPSColumnModel());
        // The unit table is editable so the user can fill in the mapping for each abbreviation.
        tblUnidades.setReadWrite();
        ContatoPanel botoes = new ContatoPanel(new FlowLayout());
        botoes.add(botao("Adicionar Arquivos", this::adicionarArquivos));
        botoes.add(botao("Pesquisar por Planilha", this::pesquisarPlanilha));
        botoes.add(botao("Remover", this::remover));
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.NORTHWEST;
        add(botoes, c);
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblArquivos);
        c = new GridBagConstraints();
        c.gridy = 1;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(5, 5, 5, 5);
        add(scroll, c);
        ContatoScrollPane scrollUnidades = new ContatoScrollPane();
        scrollUnidades.setViewportView(tblUnidades);
        scrollUnidades.setBorder(javax.swing.BorderFactory.createTitledBorder("Unidades de Medida das Notas"));
        // Cloned to keep the file table's fill, width weight and insets, changing only the row and
        // giving the unit table half the vertical weight.
        c = (GridBagConstraints) c.clone();
        c.gridy = 2;
        c.weighty = 0.5;
        add(scrollUnidades, c);
    }

    private ContatoButton botao(String texto, Runnable acao) {
        ContatoButton b = new ContatoButton();
        b.setText(texto);
        b.addActionListener(e -> acao.run());
        return b;
    }

    private void adicionarArquivos() {
        JFileChooser fc = new JFileChooser();
        fc.setMultiSelectionEnabled(true);
        fc.setFileFilter(new FileNameExtensionFilter("XML de NF-e ou CT-e", "xml"));
        if (fc.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        // Each selected file is read whole as UTF-8; a file that fails is logged and reported, and
        // the loop goes on with the rest.
        for (File f : fc.getSelectedFiles()) {
            try {
                adicionar(f.getName(), new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), null);
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao ler o arquivo " + f.getName() + ".");
            }
        }
    }

    private void pesquisarPlanilha() {
        // Each map from the search dialog carries the XMLNFeCTe under "XML"; the NF-e key becomes
        // the row name, and the whole map is kept for criarNota.
        for (Object o : PesquisarXmlPorPlanilhaFrame.showDialog()) {
            HashMap h = (HashMap) o;
            XMLNFeCTe xml = (XMLNFeCTe) h.get("XML");
            adicionar(xml.getChaveNFe(), xml.getConteudoXML(), h);
        }
    }

    private void adicionar(String nome, String conteudo, HashMap planilha) {
        arquivos.add(new Object[]{nome, conteudo, planilha});
        modelo.addRow(new Object[]{nome});
        // Units are gathered as soon as a document is added, so the user can map them before
        // moving on.
        adicionarUnidades(conteudo);
    }

    /**
     * Each unit of the items of an NF-e not yet listed gets a row: the unit of freight calculation
     * it was given before (a saved DeParaUnidMedidaRPS of that abbreviation), or a new one to
     * choose, with factor 1.
     */
    private void adicionarUnidades(String conteudo) {
        // Takes the text of every uCom element by plain pattern matching, without parsing; a
        // document with no uCom adds no rows.
        Matcher m = Pattern.compile("<uCom>([^<]+)</uCom>").matcher(conteudo);
        while (m.find()) {
            String sigla = m.group(1).trim();
            boolean presente = false;
            // Compared case-insensitively with the rows already in the table, so an abbreviation
            // already listed, in any casing, is not added again.
            for (Object o : tblUnidades.getObjects()) {
                presente |= sigla.equalsIgnoreCase(((DeParaUnidMedidaRPS) o).getSigla());
            }
            if (presente) {
                continue;
            }
            DeParaUnidMedidaRPS dePara = null;
            try {
                // Looks up a saved mapping with exactly this abbreviation; a service error is only
                // logged and treated like no mapping found.
                dePara = (DeParaUnidMedidaRPS) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAO(DeParaUnidMedidaRPS.class), "sigla", sigla, 0);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
            }
            // With nothing saved, a new mapping with factor 1.0 is offered; it has no unit until
            // the user picks one, and closePanel skips it if none is picked.
            if (dePara == null) {
                dePara = new DeParaUnidMedidaRPS();
                dePara.setSigla(sigla);
                dePara.setFatorConversao(1.0);
            }
            tblUnidades.addRow(dePara);
        }
    }

    private void remover() {
        int[] linhas = tblArquivos.getSelectedRows();
        // Removes from the last selected index backwards, so that each removal does not shift the
        // indices still to be removed, keeping arquivos and modelo aligned.
        for (int i = linhas.length - 1; i >= 0; i--) {
            arquivos.remove(linhas[i]);
            modelo.removeRow(linhas[i]);
        }
    }

    @Override
    public String getDescription() {
        return "Arquivos XML";
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        // Arriving by any move other than going back starts over, clearing the files, their rows
        // and the units; coming back keeps them.
        if (action != PRIOR) {
            arquivos.clear();
            modelo.setRowCount(0);
            tblUnidades.clear();
        }
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        HashMap ret = new HashMap();
        // Going back hands nothing on and saves nothing.
        if (action == PRIOR) {
            return ret;
        }
        List unidades = new ArrayList();
        for (Object o : tblUnidades.getObjects()) {
            DeParaUnidMedidaRPS dePara = (DeParaUnidMedidaRPS) o;
            // Only mappings with a unit chosen are saved and passed on; a failed save stops the
            // wizard on this page and names the abbreviation.
            if (dePara.getUnidadeMedida() != null) {
                try {
                    unidades.add(Service.simpleSave(CoreDAOFactory.getInstance().getDAO(DeParaUnidMedidaRPS.class), dePara));
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    throw new ContatoWizardException("Erro ao salvar a unidade de medida " + dePara.getSigla() + ": " + ex.getMessage(), ex);
                }
            }
        }
        List<XMLNota> notas = new ArrayList<>();
        for (Object[] a : arquivos) {
            // A document that is neither kind, or that fails to parse, throws out of closePanel,
            // so no notes are handed on.
            XMLNota nota = criarNota((String) a[0], (String) a[1], (HashMap) a[2]);
            // Every note gets the same list of saved mappings, whatever units its own XML uses.
            nota.setUnidadesMed(unidades);
            notas.add(nota);
        }
        ret.put("xmlNotas", notas);
        return ret;
    }

    /**
     * The note of one XML: the document read, its key, issue date, the sender/receiver pair of the
     * company for its issuer and receiver, and the spreadsheet choices of its row.
     */
    private XMLNota criarNota(String nome, String conteudo, HashMap planilha) throws ContatoWizardException {
        XMLNota x = new XMLNota();
        x.setImportar(Boolean.TRUE);
        String cnpjEmit;
        String cnpjDest;
        try {
            // cteProc is checked first, so a text containing both root names is read as a CT-e.
            if (conteudo.contains("<cteProc")) {
                CteProc p = (CteProc) JAXBContext.newInstance(CteProc.class).createUnmarshaller().unmarshal(new StringReader(conteudo));
                x.getCteProc().add(p);
                // Drops the first three characters of the Id without checking them.
                x.setChaveNFeCte(p.getCTe().getInfCte().getId().substring(3));
                // The sender's CNPJ is used when a sender is present, otherwise the issuer's; with
                // no receiver, cnpjDest stays null and no pair is looked up.
                cnpjEmit = p.getCTe().getInfCte().getRem() != null ? p.getCTe().getInfCte().getRem().getCNPJ() : p.getCTe().getInfCte().getEmit().getCNPJ();
                cnpjDest = p.getCTe().getInfCte().getDest() != null ? p.getCTe().getInfCte().getDest().getCNPJ() : null;
                x.setDataEmissao(data(p.getCTe().getInfCte().getIde().getDhEmi()));
            } else if (conteudo.contains("<nfeProc")) {
                TNfeProc p = (TNfeProc) JAXBContext.newInstance(TNfeProc.class).createUnmarshaller().unmarshal(new StringReader(conteudo));
                x.getNfeProc().add(p);
                TNFe.InfNFe inf = p.getNFe().getInfNFe();
                // Strips the three-character prefix only when it is "NFe", e.g. "NFe" plus 44
                // digits leaves the 44 digits; any other Id, or null, is kept as it is.
                x.setChaveNFeCte(inf.getId() != null && inf.getId().startsWith("NFe") ? inf.getId().substring(3) : inf.getId());
                cnpjEmit = inf.getEmit().getCNPJ();
                cnpjDest = inf.getDest() != null ? inf.getDest().getCNPJ() : null;
                x.setDataEmissao(data(inf.getIde().getDhEmi()));
            } else {
                throw new ContatoWizardException("O arquivo " + nome + " não é o XML autorizado de uma NF-e ou de um CT-e.");
            }
        } catch (javax.xml.bind.JAXBException ex) {
            logger.error(ex.getClass(), ex);
            throw new ContatoWizardException("Erro ao ler o XML " + nome + ": " + ex.getMessage(), ex);
        }
        // The note's CNPJ is the issuer/sender value chosen above, not the receiver's.
        x.setCnpj(cnpjEmit);
        x.setRemetDest(findRemetenteDestinatario(cnpjEmit, cnpjDest));
        // The taker is copied from the pair only when a pair was found; otherwise it stays unset.
        if (x.getRemetDest() != null) {
            x.setClienteTomador(x.getRemetDest().getTomador());
        }
        // Spreadsheet choices apply only to rows from the search; the pre-RPS value, the component
        // list and the emission choice are copied only when present, while the flags and the plate
        // are copied even when null.
        if (planilha != null) {
            x.setRespeitarPlacaVeiculoPlanilha((Short) planilha.get("RESPEITAR_PLACA_VEICULO_PLANILHA"));
            x.setPlaca((String) planilha.get("PLACA"));
            x.setRespeitarValorPreRpsPlanilha((Short) planilha.get("RESPEITAR_VALOR_PRE_RPS_PLANILHA"));
            if (planilha.get("VALOR_PRE_RPS") != null) {
                x.setValorPreRps((Double) planilha.get("VALOR_PRE_RPS"));
            }
            x.setRespeitarValoresCompFrete((Short) planilha.get("RESPEITAR_VALORES_COMP_FRETE"));
            if (planilha.get("LIST_COMPONENTE") != null) {
                x.setCompFreteValor((List) planilha.get("LIST_COMPONENTE"));
            }
            x.setRespeitarEmissaoCtePreRps((Short) planilha.get("RESPEITAR_EMISSAO_CTE_PRE_RPS"));
            if (planilha.get("EMISSAO_CTE_PRE_RPS") != null) {
                x.setEmissaoCtePreRps((Short) planilha.get("EMISSAO_CTE_PRE_RPS"));
            }
        }
        return x;
    }

    private java.util.Date data(String dhEmi) {
        // Keeps the first ten characters of dhEmi as yyyy-MM-dd, dropping time and offset; a null
        // or shorter value gives the current date.
        return dhEmi != null && dhEmi.length() >= 10 ? DateUtil.strToDate(dhEmi.substring(0, 10), "yyyy-MM-dd") : new java.util.Date();
    }

    /**
     * The active pair of the sender's and receiver's billing units (found by CNPJ; when a CNPJ has
     * several, the user chooses one), or null.
     */
    private RemetenteDestinatarioFrete findRemetenteDestinatario(String cnpjRemetente, String cnpjDestinatario) throws ContatoWizardException {
        // Both CNPJs are required; if either is missing there is no pair, no lookup and no dialog.
        if (cnpjRemetente == null || cnpjDestinatario == null) {
            return null;
        }
        try {
            CoreRequestContext req = new CoreRequestContext();
            // Sender is resolved before receiver, so when both need a choice the sender's dialog
            // comes first.
            req.setAttribute("remetente", escolherUnidade(cnpjRemetente, "Remetente " + cnpjRemetente));
            req.setAttribute("destinatario", escolherUnidade(cnpjDestinatario, "Destinatário " + cnpjDestinatario));
            // A CNPJ with no billing unit means no pair rather than an error.
            if (req.getAttribute("remetente") == null || req.getAttribute("destinatario") == null) {
                return null;
            }
            return (RemetenteDestinatarioFrete) ServiceFactory.getRemetenteDestinatarioFreteService().execute(req, ServiceRemetenteDestinatarioFrete.FIND_REM_DEST_PESSOA_REM_DEST);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ContatoWizardException("Erro ao pesquisar o Remetente/Destinatário: " + ex.getMessage(), ex);
        }
    }

    private UnidadeFatTransporte escolherUnidade(String cnpj, String titulo) throws ExceptionService {
        CoreRequestContext req = new CoreRequestContext();
        req.setAttribute("cnpj", cnpj);
        List<UnidadeFatTransporte> unidades = (List<UnidadeFatTransporte>) ServiceFactory.getRemetenteDestinatarioFreteService().execute(req, ServiceRemetenteDestinatarioFrete.FIND_UNIDADE_FAT_TRANSP_CNPJ);
        // More than one unit asks the user through a dialog, exactly one is used without asking,
        // and none gives null.
        if (unidades.size() > 1) {
            return EscolherUnidadeFaturamentoFrame.getInstance(unidades, titulo);
        }
        return unidades.isEmpty() ? null : unidades.get(0);
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        // Forward is blocked by an exception carrying the message, not by returning false, when no
        // XML is listed.
        if (arquivos.isEmpty()) {
            throw new ContatoWizardException("Informe ao menos um arquivo XML.");
        }
        return true;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        return true;
    }
}
