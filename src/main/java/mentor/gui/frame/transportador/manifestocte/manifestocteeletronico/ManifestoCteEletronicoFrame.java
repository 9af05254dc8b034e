/*
 * Edits a manifest through a form and four row tables. afterShow must run before the screen is
 * used: it loads the period and version choices and stops with FrameDependenceException when the
 * billing options, periods or versions are missing. currentObjectToScreen and
 * screenToCurrentObject map the manifest to the fields and tables and back, and isValidBeforeSave
 * checks the three required choices. confirmAction lets the base panel save before gerarChave
 * builds the key. editAction refuses status 100, and deleteAction refuses a manifest whose lot is
 * marked as sent.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico;

import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ManifestoCteComponentesPagamentoFrete;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.ManifestoCteInformacoesPagamentoPrazo;
import com.touchcomp.basementor.model.vo.ManifestoCteVeiculo;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoManifestoCte;
import com.touchcomp.basementor.model.vo.VersaoManifestoCte;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.PainelTabela;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.transportador.cte.model.CtesColumnModel;
import mentor.gui.frame.transportador.cte.model.CtesTableModel;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model.ManifestoCteComponentesPagamentoFreteColumnModel;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model.ManifestoCteComponentesPagamentoFreteTableModel;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model.ManifestoCteInformacoesPagamentoPrazoColumnModel;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model.ManifestoCteInformacoesPagamentoPrazoTableModel;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model.ManifestoCteVeiculoColumnModel;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model.ManifestoCteVeiculoTableModel;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.relatorios.ExportarXMLManifestoCteFrame;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.relatorios.ImpressaoDamdfeFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.manifestoCteSefaz.UtilSefazManifestoCte;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Electronic cargo manifest (MDF-e): the vehicle set that carries the cargo, the emission period
 * and layout version; the access key is made on the first save. The manifest is sent to the tax
 * authority in a billing lot; once authorised it can no longer be changed.
 */
public class ManifestoCteEletronicoFrame extends BasePanel {

    /**
     * Status value shared by two checks: pesquisarCtes keeps only CT-es whose status equals it,
     * and editAction refuses a manifest whose status equals it.
     */
    private static final int STATUS_AUTORIZADO = 100;

    private IdentificadorTextField txtIdentificador;
    private EmpresaTextField txtEmpresa;
    private ContatoTextField txtChave;
    /**
     * The period and version choices stay empty until afterShow loads them from the database.
     */
    private ContatoComboBox cmbPeriodoEmissao;
    private ContatoComboBox cmbVersao;
    /**
     * Index 0 of this combo stands for print format code 1 and index 1 for code 2, in both
     * directions of the screen mapping.
     */
    private ContatoComboBox cmbFormatoImpressao;
    private SearchEntityFrame pnlConjuntoTransportador;
    private ContatoLongTextField txtStatus;
    private ContatoTextField txtMotivo;
    private ContatoTextField txtProtocolo;
    private ContatoTable tblVeiculos;
    private ContatoTable tblComponentes;
    private ContatoTable tblPrazos;
    private ContatoTable tblCtes;

    public ManifestoCteEletronicoFrame() {
        initComponents();
        // Must run after initComponents, which is where the search panel is created.
        pnlConjuntoTransportador.setBaseDAO(CoreDAOFactory.getInstance().getDAOConjuntoTransportador());
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtIdentificador.setReadOnly();
        txtEmpresa = new EmpresaTextField();
        txtEmpresa.setReadOnly();
        txtChave = new ContatoTextField();
        txtChave.setReadOnly();
        cmbPeriodoEmissao = new ContatoComboBox();
        cmbVersao = new ContatoComboBox();
        cmbFormatoImpressao = new ContatoComboBox();
        cmbFormatoImpressao.setModel(new DefaultComboBoxModel(new String[]{"Retrato", "Paisagem"}));
        pnlConjuntoTransportador = new SearchEntityFrame();
        pnlConjuntoTransportador.setBorder(javax.swing.BorderFactory.createTitledBorder("Conjunto Transportador"));
        txtStatus = new ContatoLongTextField();
        txtStatus.setReadOnly();
        txtMotivo = new ContatoTextField();
        txtMotivo.setReadOnly();
        txtProtocolo = new ContatoTextField();
        txtProtocolo.setReadOnly();

        ContatoPanel pnl = new ContatoPanel();
        pnl.setLayout(new GridBagLayout());
        addField(pnl, "Identificador", txtIdentificador, 0, 0, 100);
        addField(pnl, "Empresa", txtEmpresa, 1, 0, 250);
        addField(pnl, "Chave de Acesso", txtChave, 2, 0, 320);
        addField(pnl, "Período de Emissão", cmbPeriodoEmissao, 0, 2, 250);
        addField(pnl, "Versão", cmbVersao, 1, 2, 120);
        addField(pnl, "Formato de Impressão", cmbFormatoImpressao, 2, 2, 120);
        // The transport set search panel spans all three columns of row 4, between the choices and
        // the status row.
        addComponent(pnl, pnlConjuntoTransportador, 0, 4, 3, 0);
        addField(pnl, "Status", txtStatus, 0, 5, 80);
        addField(pnl, "Protocolo", txtProtocolo, 1, 5, 150);
        addField(pnl, "Motivo", txtMotivo, 2, 5, 320);
        tblVeiculos = new ContatoTable();
        tblComponentes = new ContatoTable();
        tblPrazos = new ContatoTable();
        tblCtes = new ContatoTable();
        ContatoTabbedPane tabs = new ContatoTabbedPane();
        tabs.addTab("Veículos", PainelTabela.comAdicionarRemover(tblVeiculos, new ContatoButton(), "Veiculo", () -> {
            ManifestoCteVeiculo v = new ManifestoCteVeiculo();
            // Only a vehicle added to an empty table is marked principal (1). When one or more
            // rows are already present, the new vehicle gets 0.
            v.setPrincipal((short) (tblVeiculos.getObjects().isEmpty() ? 1 : 0));
            tblVeiculos.addRow(v);
        }));
        tabs.addTab("Componentes do Pagamento do Frete", PainelTabela.comAdicionarRemover(tblComponentes, new ContatoButton(), "Componente",
                () -> tblComponentes.addRow(new ManifestoCteComponentesPagamentoFrete())));
        tabs.addTab("Pagamento a Prazo", PainelTabela.comAdicionarRemover(tblPrazos, new ContatoButton(), "Prazo", () -> {
            ManifestoCteInformacoesPagamentoPrazo p = new ManifestoCteInformacoesPagamentoPrazo();
            // The instalment number is the row count plus one, so with two instalments listed the
            // new one gets 3.
            p.setNumeroParcela((short) (tblPrazos.getObjects().size() + 1));
            tblPrazos.addRow(p);
        }));
        // CT-es are not typed in: the add button runs pesquisarCtes instead of adding a blank row.
        tabs.addTab("CTe", PainelTabela.comAdicionarRemover(tblCtes, new ContatoButton(), "Cte", this::pesquisarCtes));
        GridBagConstraints ct = new GridBagConstraints();
        ct.gridx = 0;
        ct.gridy = 7;
        ct.gridwidth = 3;
        ct.fill = GridBagConstraints.BOTH;
        ct.weightx = 1.0;
        // The tabs sit on row 7, span three columns and take all extra width and height, so the
        // tables grow with the window.
        ct.weighty = 1.0;
        ct.insets = new Insets(3, 5, 0, 5);
        pnl.add(tabs, ct);
        tblVeiculos.setModel(new ManifestoCteVeiculoTableModel(new ArrayList()));
        tblVeiculos.setColumnModel(new ManifestoCteVeiculoColumnModel());
        tblComponentes.setModel(new ManifestoCteComponentesPagamentoFreteTableModel(new ArrayList()));
        tblComponentes.setColumnModel(new ManifestoCteComponentesPagamentoFreteColumnModel());
        tblPrazos.setModel(new ManifestoCteInformacoesPagamentoPrazoTableModel(new ArrayList()));
        tblPrazos.setColumnModel(new ManifestoCteInformacoesPagamentoPrazoColumnModel());
        tblCtes.setModel(new CtesTableModel(new ArrayList()));
        tblCtes.setColumnModel(new CtesColumnModel());
        // The CT-e table is not made read-write; its rows are added by the search.
        tblVeiculos.setReadWrite();
        tblComponentes.setReadWrite();
        tblPrazos.setReadWrite();

        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(pnl, c);
    }

    /**
     * The CT-es found with the search that are authorised (100) and not yet in the manifest.
     */
    private void pesquisarCtes() {
        List<Cte> ctes = new ArrayList<>();
        // A found item is kept only when it has CT-e info with status STATUS_AUTORIZADO and is
        // neither in the table nor already taken from this search. For example, finding A (already
        // listed), B, B again and C (another status) adds only B.
        for (Object o : finderLista(DAOFactory.getInstance().getCteDAO())) {
            Cte c = (Cte) o;
            if (c.getCteInfo() != null && Short.valueOf((short) STATUS_AUTORIZADO).equals(c.getCteInfo().getStatus())
                    && !tblCtes.getObjects().contains(c) && !ctes.contains(c)) {
                ctes.add(c);
            }
        }
        tblCtes.addRows(ctes, true);
    }

    private void addField(JComponent panel, String label, JComponent field, int x, int y, int width) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        addComponent(panel, lbl, x, y, 1, 0);
        field.setMinimumSize(new Dimension(width, 18));
        field.setPreferredSize(new Dimension(width, 18));
        // Unlike on the event lot screen, every field here spans one column whatever its width.
        addComponent(panel, field, x, y + 1, 1, 0);
    }

    private void addComponent(JComponent panel, JComponent comp, int x, int y, int width, double weighty) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weighty = weighty;
        c.insets = new Insets(3, 5, 0, 0);
        panel.add(comp, c);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        // The billing options are checked first because the default version is read from them at
        // the end.
        if (StaticObjects.getOpcoesFaturamentoManifestoCte() == null) {
            throw new FrameDependenceException("Primeiro, cadastre as Opções de Faturamento do Manifesto.");
        }
        try {
            List periodos = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOPeriodoEmissaoManifestoCte());
            // A null or empty result stops the screen, since isValidBeforeSave requires a period;
            // versions follow the same rule.
            if (periodos == null || periodos.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre um Período de Emissão do Manifesto.");
            }
            cmbPeriodoEmissao.setModel(new DefaultComboBoxModel(periodos.toArray()));
            List versoes = Service.simpleFindAll(DAOFactory.getInstance().getDAOVersaoManifestoCte());
            if (versoes == null || versoes.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre as Versões do Manifesto.");
            }
            cmbVersao.setModel(new DefaultComboBoxModel(versoes.toArray()));
        } catch (ExceptionService ex) {
            // A service error while loading becomes a FrameDependenceException whose text is this
            // sentence followed directly by the service message.
            throw new FrameDependenceException("Erro ao pesquisar os períodos de emissão e versões do Manifesto." + ex.getMessage());
        }
        // The version from the billing options becomes the default selection.
        cmbVersao.setSelectedItem(StaticObjects.getOpcoesFaturamentoManifestoCte().getVersaoManifestoCte());
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ManifestoCteEletronico vo = (ManifestoCteEletronico) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtChave.setText(vo.getChaveManifestoCte());
            cmbPeriodoEmissao.setSelectedItem(vo.getPeriodoemissaoManifestoCte());
            cmbVersao.setSelectedItem(vo.getVersaoManifestoCte());
            // Stored format 2 selects index 1; 1, any other value or null selects index 0.
            cmbFormatoImpressao.setSelectedIndex(vo.getFormatoImpressao() != null && vo.getFormatoImpressao() == 2 ? 1 : 0);
            pnlConjuntoTransportador.setAndShowCurrentObject(vo.getConjuntoTransportador());
            // The status is unboxed only when present, so a null status is passed on as null.
            txtStatus.setLong(vo.getStatus() != null ? vo.getStatus().longValue() : null);
            txtMotivo.setText(vo.getMotivo());
            txtProtocolo.setText(vo.getNumeroProtocolo());
            tblVeiculos.addRows(vo.getVeiculos(), false);
            tblComponentes.addRows(vo.getComponentesPagamentoFrete(), false);
            tblPrazos.addRows(vo.getInformacoesPagamentoPrazo(), false);
            tblCtes.addRows(vo.getCtes(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // When a manifest is current it is updated in place, so values the form does not edit,
        // such as the key, status, return text, protocol and lot, are kept. Otherwise a new
        // manifest is filled.
        ManifestoCteEletronico vo = currentObject instanceof ManifestoCteEletronico ? (ManifestoCteEletronico) currentObject : new ManifestoCteEletronico();
        vo.setIdentificador(txtIdentificador.getLong());
        // With no company shown, as on a new manifest, the logged company is used.
        vo.setEmpresa(txtEmpresa.getEmpresa() != null ? txtEmpresa.getEmpresa() : StaticObjects.getLogedEmpresa());
        vo.setPeriodoemissaoManifestoCte((PeriodoEmissaoManifestoCte) cmbPeriodoEmissao.getSelectedItem());
        vo.setVersaoManifestoCte((VersaoManifestoCte) cmbVersao.getSelectedItem());
        // Index 1 stores format 2; anything else stores 1.
        vo.setFormatoImpressao(cmbFormatoImpressao.getSelectedIndex() == 1 ? 2 : 1);
        vo.setConjuntoTransportador((ConjuntoTransportador) pnlConjuntoTransportador.getCurrentObject());
        // A new manifest starts at status 0, and an existing status is never overwritten here.
        if (vo.getStatus() == null) {
            vo.setStatus(0);
        }
        // Each list is copied, so later table edits leave the manifest's lists unchanged until the
        // next call.
        vo.setVeiculos(new ArrayList<>(tblVeiculos.getObjects()));
        vo.setComponentesPagamentoFrete(new ArrayList<>(tblComponentes.getObjects()));
        vo.setInformacoesPagamentoPrazo(new ArrayList<>(tblPrazos.getObjects()));
        vo.setCtes(new ArrayList<>(tblCtes.getObjects()));
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // The version default is restored after clearing, with a guard because the billing options
        // may be absent.
        if (StaticObjects.getOpcoesFaturamentoManifestoCte() != null) {
            cmbVersao.setSelectedItem(StaticObjects.getOpcoesFaturamentoManifestoCte().getVersaoManifestoCte());
        }
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOManifestoCteEletronicoCore();
    }

    @Override
    public void getFirstFocus() {
        cmbPeriodoEmissao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        ManifestoCteEletronico vo = (ManifestoCteEletronico) currentObject;
        // Checks run in the order period, version, transport set. The first missing one shows its
        // message, takes the focus and stops the save.
        if (!TextValidation.validateRequired(vo.getPeriodoemissaoManifestoCte())) {
            DialogsHelper.showError("Campo Período de Emissão é obrigatório.");
            cmbPeriodoEmissao.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getVersaoManifestoCte())) {
            DialogsHelper.showError("Campo Versão é obrigatório.");
            cmbVersao.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getConjuntoTransportador())) {
            DialogsHelper.showError("Campo Conjunto Transportador é obrigatório.");
            pnlConjuntoTransportador.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void editAction() throws ExceptionService {
        ManifestoCteEletronico vo = (ManifestoCteEletronico) currentObject;
        // Only status 100 blocks editing; a null manifest, a null status or any other value lets
        // the edit continue.
        if (vo != null && vo.getStatus() != null && vo.getStatus() == STATUS_AUTORIZADO) {
            throw new ExceptionService("Manifesto já autorizado não pode ser alterado.");
        }
    }

    @Override
    public void deleteAction() throws ExceptionService {
        ManifestoCteEletronico vo = (ManifestoCteEletronico) currentObject;
        // Only a lot marked as sent (1) blocks deletion. A manifest without a lot, or in a lot
        // still at 0 as GeracaoManifestoCteFrame creates it, reaches the base delete.
        if (vo != null && vo.getLoteFaturamentoManifestoCte() != null && Short.valueOf((short) 1).equals(vo.getLoteFaturamentoManifestoCte().getEnviadoReceita())) {
            throw new ExceptionService("Manifesto já enviado não pode ser excluído.");
        }
        super.deleteAction();
    }

    /**
     * After the first save the access key is made with the manifest's identifier as its number
     * and saved with it.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        ManifestoCteEletronico vo = (ManifestoCteEletronico) currentObject;
        // A key that is null or only blanks counts as missing. A manifest that already has a key
        // is not saved a second time, and after the second save the saved result becomes the
        // current object.
        if (vo.getChaveManifestoCte() == null || vo.getChaveManifestoCte().trim().isEmpty()) {
            vo.setChaveManifestoCte(gerarChave(vo));
            currentObject = Service.simpleSave(getDAO(), vo);
        }
    }

    /**
     * Access key: UF, year and month, CNPJ, model 58, series 1, number, emission type, random code
     * and check digit.
     */
    public static String gerarChave(ManifestoCteEletronico vo) throws ExceptionService {
        // Needs the company's person, complement, address, city and state to be present, and a
        // state code that parses as a number. A CNPJ is accepted when exactly 14 digits remain
        // after every non-digit is dropped, so a formatted one with dots, slash and hyphen passes.
        Empresa e = vo.getEmpresa();
        String cnpj = e.getPessoa().getComplemento().getCnpj();
        if (cnpj == null || cnpj.replaceAll("\\D", "").length() != 14) {
            throw new ExceptionService("A empresa não possui CNPJ válido para gerar a chave do Manifesto.");
        }
        // A period without an emission type makes the key use type 1.
        Short tpEmis = vo.getPeriodoemissaoManifestoCte().getTipoEmissaoManifestoCTe() != null
                ? vo.getPeriodoemissaoManifestoCte().getTipoEmissaoManifestoCTe().getCodigo() : null;
        StringBuilder chave = new StringBuilder();
        chave.append(String.format("%02d", Integer.parseInt(e.getPessoa().getEndereco().getCidade().getUf().getCodIbge())));
        // The year and month come from the current date, not from the period.
        chave.append(new SimpleDateFormat("yyMM").format(new Date()));
        chave.append(cnpj.replaceAll("\\D", ""));
        chave.append("58");
        chave.append("001");
        // The identifier is padded to nine digits, so 42 gives 000000042; a larger identifier is
        // written in full and lengthens the key.
        chave.append(String.format("%09d", vo.getIdentificador()));
        chave.append(tpEmis != null ? tpEmis : 1);
        chave.append(String.format("%08d", UtilSefazManifestoCte.getNrAleatorio()));
        // With each part at its width, the key has 2+4+14+2+3+9+1+8 = 43 digits when the check
        // digit is computed over them and appended.
        chave.append(CoreUtilityFactory.getUtilityNFe().getCodigoVerificador(chave));
        return chave.toString();
    }

    @Override
    public void print() throws ExceptionService {
        // Opens the shared report window with two panels, one to print the DAMDFE and one to
        // export the files.
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
        r.putPanel("Damdfe", new ImpressaoDamdfeFrame(false));
        r.putPanel("Exportar Arquivos", new ExportarXMLManifestoCteFrame());
        r.setVisible(true);
    }
}
