package mentor.gui.frame.fiscal.nfeservico;

import com.touchcomp.basementor.model.vo.ConfiguracaoCertificado;
import com.touchcomp.basementor.model.vo.EnderecoWebServNFSe;
import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorclientwebservices.nfse.model.ret.NFSeResultConsulta;
import com.touchcomp.basementorclientwebservices.nfse.model.ret.NFSeResultEnv;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.rps.HelperRPS;
import com.touchcomp.basementorservice.service.impl.rps.ServiceRpsImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.TMethods;

import contato.controller.type.ContatoBeforeConfirm;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.opcoesfaturamentonfse.OpcoesFaturamentoNFSEFrame;
import mentor.gui.frame.fiscal.nfeservico.lotefaturamentonfse.model.LoteFaturamentoNfseColumn;
import mentor.gui.frame.fiscal.nfeservico.lotefaturamentonfse.model.LoteFaturamentoNfseTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.nfsesefaz.nfsev_bhiss.UtilSefazNfseBHISS;
import mentor.service.impl.nfsesefaz.nfsev_efns.UtilSefazNfseEnfs;
import mentor.service.impl.nfsesefaz.nfsev_fisslex.UtilSefazNfseFissLex;
import mentor.service.impl.nfsesefaz.nfsev_ginfes.UtilSefazNfseGinfes;
import mentor.service.impl.nfsesefaz.nfsev_goiania.UtilSefazNfseGoiania;
import mentor.service.impl.nfsesefaz.nfsev_imp.UtilSefazNfseIpm;
import mentor.service.impl.nfsesefaz.nfsev_issdigital.UtilSefazNfseIssDigital;
import mentor.service.impl.nfsesefaz.nfsev_issnet.UtilSefazNfseIssNet;
import mentor.service.impl.nfsesefaz.nfsev_issnet204.UtilSefazNfseIssNet204;
import mentor.service.impl.nfsesefaz.nfsev_notacarioca.UtilSefazNfseNotaCarioca;
import mentor.service.impl.nfsesefaz.nfsev_quasar.UtilSefazNfseQuasar;
import mentor.service.impl.nfsesefaz.nfsev_webiss.UtilSefazNfseWebISS;
import mentor.service.impl.nfsesefaz.nfsev_webiss202.UtilSefazNfseWebIss202;

import mentorcore.exceptions.ExceptionNFSE;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

import nfse.nfsev_ipm.service.NFSeConsulta;
import nfse.nfsev_ipm.service.NFSeRecepcao;
import nfse.nfsev_webiss.service.NFSeConsultaLote;
import nfse.nfsev_webiss.service.NFSeRecepcaoLote;

import org.jdom2.JDOMException;

public class LoteRpsFrame extends BasePanel implements New, ContatoBeforeConfirm, OptionMenuClass, ActionListener {

    private static final TLogger logger = TLogger.get(LoteRpsFrame.class);
    private List<Rps> rps;
    private Timestamp dataAtualizacao;
    private final ServiceRpsImpl serviceRps = ConfApplicationContext.getBean(ServiceRpsImpl.class);
    private final HelperRPS helperRps = ConfApplicationContext.getBean(HelperRPS.class);

    public LoteRpsFrame() {
        initComponents();
        initTable();
        initEvents();
    }

    public List<Rps> getRps() {
        return rps;
    }

    public void setRps(List<Rps> rps) {
        this.rps = rps;
    }

    /**
     * The placeholder model set in initComponents is replaced here by the lot's NFSe model and
     * columns.
     */
    private void initTable() {
        tblNotasFiscaisServicos.setModel(new LoteFaturamentoNfseTableModel(null));
        tblNotasFiscaisServicos.setColumnModel(new LoteFaturamentoNfseColumn());
        tblNotasFiscaisServicos.setReadWrite();
        tblNotasFiscaisServicos.setAutoKeyEventListener(true);
    }

    /**
     * The query button works outside the form's edit state. Status and protocol fields are
     * read-only because only server returns fill them.
     */
    private void initEvents() {
        btnConsultarLote.setDontController();
        txtNumeroReciboNfe.setReadOnly();
        chkEnviadoReceita.setReadOnly();
        txtCodigoStatus.setReadOnly();
        txtMotivo.setReadOnly();

        btnConsultarLote.addActionListener(this);
        btnPesquisarNotasFiscais.addActionListener(this);
        btnRemoverNotas.addActionListener(this);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        btnConsultarLote = new ContatoButton();
        pnlStatusLote = new ContatoPanel();
        chkEnviadoReceita = new ContatoCheckBox();
        lblDataEmissao = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        lblNumeroReciboNfe = new ContatoLabel();
        txtNumeroReciboNfe = new ContatoTextField();
        lblCidadePrestacaoServico = new ContatoLabel();
        cmbCidadePrestacaoServico = new ContatoComboBox();
        lblCodStatus = new ContatoLabel();
        txtCodigoStatus = new ContatoIntegerTextField();
        lblDescricao = new ContatoLabel();
        jScrollPane4 = new JScrollPane();
        txtMotivo = new ContatoTextArea();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        btnPesquisarNotasFiscais = new ContatoButton();
        btnRemoverNotas = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        tblNotasFiscaisServicos = new ContatoTable();
        jPanel1 = new JPanel();
        lblDescricao1 = new ContatoLabel();
        jScrollPane5 = new JScrollPane();
        txtRejeicoesEnvio = new ContatoTextArea();
        lblDescricao2 = new ContatoLabel();
        jScrollPane6 = new JScrollPane();
        txtRejeicoes = new ContatoTextArea();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        btnConsultarLote.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        btnConsultarLote.setText("Consultar Lote RPS");
        btnConsultarLote.setMaximumSize(new Dimension(180, 20));
        btnConsultarLote.setMinimumSize(new Dimension(180, 20));
        btnConsultarLote.setPreferredSize(new Dimension(180, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(btnConsultarLote, gridBagConstraints);

        pnlStatusLote.setBorder(BorderFactory.createTitledBorder("Status do Lote"));

        chkEnviadoReceita.setText("Enviado a Receita");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlStatusLote.add(chkEnviadoReceita, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlStatusLote, gridBagConstraints);

        lblDataEmissao.setText("Data Emissão ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataEmissao, gridBagConstraints);

        lblNumeroReciboNfe.setText("Número do Recibo NFe ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblNumeroReciboNfe, gridBagConstraints);

        txtNumeroReciboNfe.setMinimumSize(new Dimension(350, 18));
        txtNumeroReciboNfe.setPreferredSize(new Dimension(350, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNumeroReciboNfe, gridBagConstraints);

        lblCidadePrestacaoServico.setText("Cidade Prestação Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCidadePrestacaoServico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbCidadePrestacaoServico, gridBagConstraints);

        lblCodStatus.setText("Cód. Status ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCodStatus, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigoStatus, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        jScrollPane4.setMinimumSize(new Dimension(400, 70));
        jScrollPane4.setPreferredSize(new Dimension(400, 70));

        txtMotivo.setColumns(20);
        txtMotivo.setLineWrap(true);
        txtMotivo.setRows(5);
        jScrollPane4.setViewportView(txtMotivo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane4, gridBagConstraints);

        contatoTabbedPane1.setMinimumSize(new Dimension(905, 550));
        contatoTabbedPane1.setPreferredSize(new Dimension(905, 550));

        contatoPanel1.setMinimumSize(new Dimension(900, 448));
        contatoPanel1.setPreferredSize(new Dimension(900, 448));

        btnPesquisarNotasFiscais.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarNotasFiscais.setText("Pesquisar");
        btnPesquisarNotasFiscais.setMinimumSize(new Dimension(130, 20));
        btnPesquisarNotasFiscais.setPreferredSize(new Dimension(130, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel2.add(btnPesquisarNotasFiscais, gridBagConstraints);

        btnRemoverNotas.setIcon(new ImageIcon(getClass().getResource("/images/cancel.png")));
        btnRemoverNotas.setText("Remover");
        btnRemoverNotas.setMinimumSize(new Dimension(130, 20));
        btnRemoverNotas.setPreferredSize(new Dimension(130, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(btnRemoverNotas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(contatoPanel2, gridBagConstraints);

        tblNotasFiscaisServicos.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblNotasFiscaisServicos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Notas Fiscais", contatoPanel1);

        jPanel1.setLayout(new GridBagLayout());

        lblDescricao1.setText("Inconsistências no envio:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        jPanel1.add(lblDescricao1, gridBagConstraints);

        jScrollPane5.setMinimumSize(new Dimension(400, 140));
        jScrollPane5.setPreferredSize(new Dimension(400, 140));

        txtRejeicoesEnvio.setColumns(25);
        txtRejeicoesEnvio.setLineWrap(true);
        txtRejeicoesEnvio.setRows(8);
        txtRejeicoesEnvio.setTabSize(10);
        txtRejeicoesEnvio.setMinimumSize(new Dimension(287, 200));
        txtRejeicoesEnvio.setPreferredSize(new Dimension(287, 200));
        jScrollPane5.setViewportView(txtRejeicoesEnvio);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(jScrollPane5, gridBagConstraints);

        lblDescricao2.setText("Rejeições:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        jPanel1.add(lblDescricao2, gridBagConstraints);

        jScrollPane6.setMinimumSize(new Dimension(400, 140));
        jScrollPane6.setPreferredSize(new Dimension(400, 140));

        txtRejeicoes.setColumns(25);
        txtRejeicoes.setLineWrap(true);
        txtRejeicoes.setRows(8);
        txtRejeicoes.setTabSize(10);
        txtRejeicoes.setMinimumSize(new Dimension(400, 140));
        txtRejeicoes.setPreferredSize(new Dimension(400, 140));
        jScrollPane6.setViewportView(txtRejeicoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(jScrollPane6, gridBagConstraints);

        contatoTabbedPane1.addTab("Retornos", jPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(contatoTabbedPane1, gridBagConstraints);

        contatoTabbedPane1.getAccessibleContext().setAccessibleName("Dados");
        contatoTabbedPane1.getAccessibleContext().setAccessibleDescription("");
    }

    /**
     * Loads the lot into the fields. dataAtualizacao is kept in a field, not on screen, so
     * screenToCurrentObject can write it back unchanged.
     */
    @Override
    public void currentObjectToScreen() {
        LoteRps vo = (LoteRps) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtNumeroReciboNfe.setText(vo.getProtocoloEnvio());
            cmbCidadePrestacaoServico.setSelectedItem(vo.getEnderecoWebNFse());
            // Rows are appended without clearing; this relies on the screen being cleared before a
            // different lot is shown.
            tblNotasFiscaisServicos.addRows(vo.getRps(), false);
        }
    }

    /**
     * Builds a new LoteRps from the screen each time, rather than updating the loaded one, and
     * links each RPS and its titles back to it before saving.
     */
    @Override
    public void screenToCurrentObject() {
        LoteRps vo = new LoteRps();

        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        // A missing issue date defaults to now, so a saved lot always has one.
        if (vo.getDataEmissao() == null) {
            vo.setDataEmissao(new Date());
        }
        vo.setProtocoloEnvio(txtNumeroReciboNfe.getText());

        vo.setEnderecoWebNFse((EnderecoWebServNFSe) cmbCidadePrestacaoServico.getSelectedItem());

        // Back-references are set on every RPS and on each of its titles so the parent-child links
        // point to this new lot instance; getTitulos must be non-null.
        for (Object o : tblNotasFiscaisServicos.getObjects()) {
            Rps r = (Rps) o;
            r.setLoteRps(vo);
            for (Titulo t : r.getTitulos()) {
                t.setRps(r);
            }
        }

        vo.setRps(tblNotasFiscaisServicos.getObjects());
        // The count is cast to short; values above 32767 would wrap, but the save check caps the
        // list at 50.
        vo.setQuantidade((short) vo.getRps().size());

        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getLoteRpsDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataEmissao.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();

        dataAtualizacao = null;
    }

    /**
     * Save rules: the lot needs 1 to 50 RPS, an endpoint set, and every RPS must point to the same
     * endpoint as the lot. An RPS with no endpoint is rejected when the lot has one.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        LoteRps vo = (LoteRps) currentObject;

        // The first assignment to retValue is overwritten here; it only carries the result of each
        // check.
        retValue = (vo.getRps() == null) || (vo.getRps().isEmpty());
        if (retValue) {
            DialogsHelper.showError("O lote deve possuir ao menos um RPS!");
            return false;
        }

        // More than 50 RPS is refused; this also keeps the count within the short written by
        // screenToCurrentObject.
        if (vo.getRps().size() > 50) {
            DialogsHelper.showError("O máximo de RPS a ser emitido é 50!");
            return false;
        }

        retValue = vo.getEnderecoWebNFse() == null;
        if (retValue) {
            DialogsHelper.showError("Informe o Endereço Webservice NFSe!");
            return false;
        }

        EnderecoWebServNFSe e = vo.getEnderecoWebNFse();
        for (Rps r : vo.getRps()) {
            // Because the lot endpoint was already checked non-null above, only the case where the
            // RPS endpoint is null can match in this first branch.
            if (((e == null) && (r.getEnderecoWebServ() != null)) || ((e != null) && (r.getEnderecoWebServ() == null))) {
                DialogsHelper.showError("Todos os RPS do Lote devem ser da mesma cidade de prestação de serviço!");
                return false;
            } else if ((e != null) && (r.getEnderecoWebServ() != null) && (!e.equals(r.getEnderecoWebServ()))) {
                DialogsHelper.showError("Todos os RPS do Lote devem ser da mesma cidade de prestação de serviço!");
                return false;
            }
        }

        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnConsultarLote)) {
            btnConsultarLoteActionPerformed();
        } else if (e.getSource().equals(btnPesquisarNotasFiscais)) {
            btnPesquisarNotasFiscaisActionPerformed();
        } else if (e.getSource().equals(btnRemoverNotas)) {
            btnRemoverNotasActionPerformed();
        }
    }

    /**
     * Adds the RPS picked in the finder that are fit for NFSe issue under the current billing
     * options and not yet in the table. Any skipped RPS shows a single summary error, not one per
     * RPS.
     */
    private void btnPesquisarNotasFiscaisActionPerformed() {
        boolean b = false;
        List nota = new ArrayList();
        List<Rps> listaNotas = FinderFrame.find(DAOFactory.getInstance().getRpsDAO());
        OpcoesFaturamentoNFSe opcoesFatNFSe = StaticObjects.getOpcoesFaturamentoNFSE();
        for (Rps r : listaNotas) {
            Boolean rpsAptoFaturamento = helperRps.build(r).rpsAptoParaEmissaoNFSe(opcoesFatNFSe);
            // contains relies on Rps.equals to spot duplicates already in the table.
            if (rpsAptoFaturamento && (!tblNotasFiscaisServicos.getObjects().contains(r))) {
                nota.add(r);
            } else {
                b = true;
            }
        }

        tblNotasFiscaisServicos.addRows(nota, true);

        if (b) {
            DialogsHelper.showError("Alguns RPS não foram adicionados, porque podem estar cancelados/faturados ou já foram enviados para faturamento. Consulte a situação do RPS!");
        }
    }

    private void btnRemoverNotasActionPerformed() {
        tblNotasFiscaisServicos.deleteSelectedRowsFromStandardTableModel();
    }

    @Override
    public void newAction() {
        txtDataEmissao.setCurrentDate(new Date());
        if ((cmbCidadePrestacaoServico.getObjects() != null) && (cmbCidadePrestacaoServico.getObjects().size() == 1)) {
            cmbCidadePrestacaoServico.setSelectedIndex(0);
        }
    }

    /**
     * Starts a lot from RPS given by another screen: preselects the sole endpoint, dates it today
     * and appends the given RPS. A null or empty list just leaves the table unchanged.
     */
    public void createRpsLote(List aux) {
        if ((cmbCidadePrestacaoServico.getObjects() != null) && (cmbCidadePrestacaoServico.getObjects().size() == 1)) {
            cmbCidadePrestacaoServico.setSelectedIndex(0);
        }
        txtDataEmissao.setCurrentDate(new Date());
        if ((aux != null) && (!aux.isEmpty())) {
            tblNotasFiscaisServicos.addRows(aux, false);
        }
    }

    @Override
    public void confirmBeforeAction() throws ExceptionService {
        ConfiguracaoCertificado n = StaticObjects.getConfiguracoesCertificado();
        Short opcao = n.getTipoCertificado();
        // Sending happens only when a certificate type is set and it is not 5; a null type also
        // falls through to the "not configured" message.
        if ((opcao != null) && (opcao != 5)) {

            // The company's municipal registration is required before any send; the check runs
            // before the task is started, so nothing goes to the server without it.
            if (StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getInscricaoMunicipal() == null) {
                System.out.println("Cadastro da empresa não possui inscrição municipal");
                DialogsHelper.showInfo("O RPS não foi enviado, pois o cadastro da empresa não possui inscrição municipal, esse dado é obrigatório!");
                return;
            }

            // The task key joins the class name with the lot id, so each lot gets its own key. The
            // label says 5 min, matching the longest wait used by the send handlers.
            MentorRunnable r = new MentorRunnable(getClass().getCanonicalName() + txtIdentificador.getLong(), "Enviando/Consultando Lote RPS(5 min)") {
                @Override
                public void run() {
                    try {
                        if (currentObject != null) {
                            LoteRps lote = (LoteRps) currentObject;

                            // The endpoint is read from the combo box when the task runs, not
                            // taken from the lot, so changing the selection after saving changes
                            // where the lot is sent.
                            EnderecoWebServNFSe endereco = (EnderecoWebServNFSe) cmbCidadePrestacaoServico.getSelectedItem();

                            NFSeRecepcaoLote.EncapsuledMessageRec enviaLoteNFSeWebIss = null;
                            nfse.nfsev_ginfes.service.NFSeRecepcaoLote.EncapsuledMessageRecV3 enviaLoteNFSeGinfes = null;
                            nfse.nfsev_bhiss.service.NFSeRecepcaoLote.EncapsuledMessageRec enviaLoteNFSeBhIss = null;
                            nfse.nfsev_issnet.service.NFSeRecepcaoLote.EncapsuledMessageRecV3 enviaLoteNFSeIssNet = null;
                            nfse.nfsev_goiania.service.NFSeRecepcaoLote.EncapsuledMessageRecV3 enviaLoteNFSeGoiania = null;
                            nfse.nfsev_fisslex.service.NFSeRecepcaoLote.EncapsuledMessageRecV3 enviaLoteNFSeFisslex = null;
                            nfse.nfsev_enfs.service.NFSeRecepcaoLote.EncapsuledMessageRecV3 enviaLoteNFSeEnfs = null;
                            nfse.nfsev_notacarioca.service.NFSeRecepcaoLote.EncapsuledMessageRecV3 enviaLoteNFSeNotaCarioca = null;
                            nfse.nfsev_issdigital.service.NFSeRecepcaoLote.EncapsuledMessageRecV3 enviaLoteNFSeIssDigital = null;
                            nfse.nfsev_quasar.service.NFSeRecepcaoLote.EncapsuledMessageRecV2 enviaLoteNFSeQuasar = null;
                            NFSeRecepcao.EncapsuledMessageRec enviaLoteNFSeIpm = null;
                            nfse.nfsev_issnet204.service.NFSeRecepcaoLote.EncapsuledMessageRec enviaLoteNFSeIssNet204 = null;
                            nfse.nfsev_webiss202.service.NFSeRecepcaoLote.EncapsuledMessageRec enviaLoteNFSeWebIss202 = null;

                            // Dispatch is on the server-version code of the endpoint. Codes 1 to
                            // 13 each call their own client; code 14 sends and queries per RPS and
                            // handles its own results; any other code sends nothing and leaves all
                            // result holders null.
                            if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 1)) {
                                enviaLoteNFSeWebIss = UtilSefazNfseWebISS.getInstance().enviaLoteNFSeWebiss(lote);
                            } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 2)) {
                                enviaLoteNFSeGinfes = UtilSefazNfseGinfes.getInstance().enviaLoteNFSeV3(lote);
                            } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 3)) {
                                enviaLoteNFSeBhIss = UtilSefazNfseBHISS.getInstance().enviaLoteNFSeV4(lote);
                            } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 4)) {
                                enviaLoteNFSeIssNet = UtilSefazNfseIssNet.getInstance().enviaLoteNFSeV3(lote);
                            } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 5)) {
                                enviaLoteNFSeGoiania = UtilSefazNfseGoiania.getInstance().enviaLoteNFSeV3(lote);
                            } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 6)) {
                                enviaLoteNFSeFisslex = UtilSefazNfseFissLex.getInstance().enviaLoteNFSeV3(lote);
                            } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 7)) {
                                enviaLoteNFSeEnfs = UtilSefazNfseEnfs.getInstance().enviaLoteNFSeV3(lote);
                            } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 8)) {
                                enviaLoteNFSeNotaCarioca = UtilSefazNfseNotaCarioca.getInstance().enviaLoteNFSeV3(lote);
                            } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 9)) {
                                enviaLoteNFSeIssDigital = UtilSefazNfseIssDigital.getInstance().enviaLoteNFSeV3(lote);
                            } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 10)) {
                                enviaLoteNFSeQuasar = UtilSefazNfseQuasar.getInstance().enviaLoteNFSeV2(lote);
                            } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 11)) {
                                enviaLoteNFSeIpm = UtilSefazNfseIpm.getInstance().enviaLoteNFSe(lote);
                            } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 12)) {
                                enviaLoteNFSeIssNet204 = UtilSefazNfseIssNet204.getInstance().enviaLoteNFSe(lote);
                            } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 13)) {
                                enviaLoteNFSeWebIss202 = UtilSefazNfseWebIss202.getInstance().enviaLoteNFSe(lote);
                            } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 14)) {
                                enviaLoteRpsAutomacao(lote);
                            }

                            // Exactly one result holder can be non-null. Versions 9 and 13 have
                            // their own clients; the WebIss 202 result (code 13) has no handler
                            // here, so it is sent but its return is not processed or queried.
                            if (enviaLoteNFSeWebIss != null) {
                                processaReturnEnvioLoteWebIss(lote, enviaLoteNFSeWebIss);
                            } else if (enviaLoteNFSeGinfes != null) {
                                processaReturnEnvioLoteGinfes(lote, enviaLoteNFSeGinfes);
                            } else if (enviaLoteNFSeBhIss != null) {
                                processaReturnEnvioLoteBhIss(lote, enviaLoteNFSeBhIss);
                            } else if (enviaLoteNFSeIssNet != null) {
                                processaReturnEnvioLoteIssNet(lote, enviaLoteNFSeIssNet);
                            } else if (enviaLoteNFSeGoiania != null) {
                                processaReturnEnvioLoteGoiania(lote, enviaLoteNFSeGoiania);
                            } else if (enviaLoteNFSeFisslex != null) {
                                processaReturnEnvioLoteFissLex(lote, enviaLoteNFSeFisslex);
                            } else if (enviaLoteNFSeEnfs != null) {
                                processaReturnEnvioLoteEnfs(lote, enviaLoteNFSeEnfs);
                            } else if (enviaLoteNFSeNotaCarioca != null) {
                                processaReturnEnvioLoteNotaCarioca(lote, enviaLoteNFSeNotaCarioca);
                            } else if (enviaLoteNFSeIssDigital != null) {
                                processaReturnEnvioLoteIssDigital(lote, enviaLoteNFSeIssDigital);
                            } else if (enviaLoteNFSeQuasar != null) {
                                processaReturnEnvioLoteQuasar(lote, enviaLoteNFSeQuasar);
                            } else if (enviaLoteNFSeIpm != null) {
                                processaReturnEnvioLoteIpm(lote, enviaLoteNFSeIpm);
                            } else if (enviaLoteNFSeIssNet204 != null) {
                                processaReturnEnvioLoteIssNet204(lote, enviaLoteNFSeIssNet204);
                            }

                        }

                    } catch (ExceptionNFSE | InterruptedException | ExceptionCertificado | ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showBigInfo(ex.getMessage());
                    }
                }
            };
            MainFrame.getInstance().registerStartMentorRunnable(r);
        } else {
            DialogsHelper.showInfo("O RPS não foi enviado, pois não esta opção não está configurada em Opções NFSe.");
        }
    }

    /**
     * Sends each RPS of the lot one by one through ServiceRpsImpl and then queries the ones that
     * were accepted. A failure on one RPS is recorded and the loop goes on with the rest, so one
     * bad RPS does not stop the others.
     */
    private void enviaLoteRpsAutomacao(LoteRps lote) throws InterruptedException, ExceptionService {
        StringBuilder error = new StringBuilder();
        List<Rps> rpsProcessados = new LinkedList<Rps>();
        for (Rps r : lote.getRps()) {
            try {
                NFSeResultEnv result = serviceRps.enviarRps(r);
                if (TMethods.isNotNull(result)) {
                    rpsProcessados.add(r);
                }
            } catch (ExceptionBase ex) {
                System.err.println(ex.getFormattedMessage());
                error.append(ex.getFormattedMessage()).append("\n");
            }
        }
        // The accumulated send errors replace whatever txtRejeicoesEnvio held before; this field
        // is written from the background task thread.
        if (TMethods.isStrWithData(error.toString())) {
            txtRejeicoesEnvio.setText(error.toString());
            // The error dialog pops up only for a single-RPS lot; with several RPS the errors are
            // shown only in the send-inconsistencies text area.
            if (lote.getRps().size() == 1) {
                DialogsHelper.showBigInfo(error.toString());
            }
        }

        System.out.println("INICIANDO CONSULTA RPS...");
        // Waits 1000 * 100 ms = 100 seconds before querying, so the server has time to process
        // what was just sent; this runs on the background task thread, not the Swing thread.
        Thread.sleep((1000) * 100);
        System.out.println("CONSULTANDO RPS...");

        // Only RPS for which enviarRps returned a non-null result are queried; RPS that threw, or
        // that returned null, are left out of the query step.
        consultaRpsAutomacao(lote, rpsProcessados);
    }

    /**
     * Queries each processed RPS and builds two reports, errors and successes, shown in separate
     * dialogs. A result whose getErrosProcessados has text counts as an error even if no exception
     * was thrown.
     */
    private void consultaRpsAutomacao(LoteRps lote, List<Rps> rpsProcessados) {
        StringBuilder error = new StringBuilder();
        StringBuilder sucesso = new StringBuilder();
        for (Rps r : rpsProcessados) {
            try {
                NFSeResultConsulta result = serviceRps.consultarRps(r);
                if (TMethods.isStrWithData(result.getErrosProcessados())) {
                    error.append(result.getErrosProcessados()).append("\n");
                } else {
                    sucesso.append("Numero RPS: ");
                    sucesso.append(result.getNumeroRps());
                    sucesso.append("  Serie RPS: ");
                    sucesso.append(result.getSerieRps());
                    sucesso.append("\nNumero NFSe: ");
                    sucesso.append(result.getNumero());
                    sucesso.append("  Data Competencia NFSe: ");
                    sucesso.append(result.getDataEmissao());
                    sucesso.append("\nStatus: ");
                    // getStatus must be non-null for a successful result, or toUpperCase throws a
                    // NullPointerException that the catch clauses below do not handle.
                    sucesso.append(result.getStatus().toUpperCase());
                    sucesso.append("\n\n");
                }
            } catch (ExceptionBase ex) {
                System.err.println(ex.getFormattedMessage());
                error.append(ex.getFormattedMessage()).append("\n");
            } catch (IOException | JDOMException ex) {
                ex.printStackTrace();
                error.append(ex.getMessage()).append("\n");
            }
        }

        if (TMethods.isStrWithData(error.toString())) {
            txtRejeicoes.setText(error.toString());
            DialogsHelper.showBigInfo(error.toString());
        }
        if (TMethods.isStrWithData(sucesso.toString())) {
            DialogsHelper.showBigInfo(sucesso.toString());
        }
    }

    /**
     * Unlike the other handlers, this one waits 300000 ms (5 minutes) before querying. After the
     * query it reloads the lot from the send result, not from the query result, and shows the send
     * message. A null lot means the server refused the send, and only its message is shown.
     */
    private void processaReturnEnvioLoteWebIss(LoteRps lote, NFSeRecepcaoLote.EncapsuledMessageRec enviaLoteNFSe) throws InterruptedException, ExceptionNFSE, ExceptionCertificado {
        lote = (LoteRps) enviaLoteNFSe.getAuxiliar();
        if (lote != null) {
            currentObject = lote;
            callCurrentObjectToScreen();
            Thread.sleep(300000L);
            NFSeConsultaLote.EncapsuledMessageRec retorno = UtilSefazNfseWebISS.getInstance().consultaLoteNFSe(lote);
            if (retorno != null) {
                lote = (LoteRps) enviaLoteNFSe.getAuxiliar();
                currentObject = lote;
                callCurrentObjectToScreen();
                DialogsHelper.showBigInfo(enviaLoteNFSe.getMsgProcesada());
            }
        } else {
            DialogsHelper.showBigInfo(enviaLoteNFSe.getMsgProcesada());
        }
    }

    /**
     * Common pattern for each server: the returned lot becomes the current object and is redrawn,
     * then after a fixed wait the lot is queried and the screen refreshed. Ginfes waits 30000 ms
     * (30 s); the others wait 20000 ms (20 s). A null lot means the server refused the send, and
     * only its message is shown.
     */
    private void processaReturnEnvioLoteGinfes(LoteRps lote, nfse.nfsev_ginfes.service.NFSeRecepcaoLote.EncapsuledMessageRecV3 enviaLoteNFSe) throws InterruptedException, ExceptionNFSE, ExceptionCertificado {
        lote = (LoteRps) enviaLoteNFSe.getAuxiliar();
        if (lote != null) {
            currentObject = lote;
            callCurrentObjectToScreen();
            Thread.sleep(30000L);
            nfse.nfsev_ginfes.service.NFSeConsultaLote.EncapsuledMessageRecV3 retorno = UtilSefazNfseGinfes.getInstance().consultaLoteNFSeV3(lote);
            if (retorno != null) {
                // The lot is taken again from the send result, not from the query result, so any
                // changes the query made to the lot are only visible if it updated the same
                // instance.
                lote = (LoteRps) enviaLoteNFSe.getAuxiliar();
                currentObject = lote;
                callCurrentObjectToScreen();
                DialogsHelper.showBigInfo(retorno.getMsgProcesada());
            }
        } else {
            DialogsHelper.showBigInfo(enviaLoteNFSe.getMsgProcesada());
        }
    }

    private void processaReturnEnvioLoteBhIss(LoteRps lote, nfse.nfsev_bhiss.service.NFSeRecepcaoLote.EncapsuledMessageRec enviaLoteNFSe) throws InterruptedException, ExceptionNFSE, ExceptionCertificado {
        lote = (LoteRps) enviaLoteNFSe.getAuxiliar();
        if (lote != null) {
            currentObject = lote;
            callCurrentObjectToScreen();
            Thread.sleep(20000L);
            nfse.nfsev_bhiss.service.NFSeConsultaLote.EncapsuledMessageRecV4 retorno = UtilSefazNfseBHISS.getInstance().consultaLoteNFSe(lote);
            if (retorno != null) {
                lote = (LoteRps) enviaLoteNFSe.getAuxiliar();
                currentObject = lote;
                callCurrentObjectToScreen();
                DialogsHelper.showBigInfo(retorno.getMsgProcesada());
            }
        } else {
            DialogsHelper.showBigInfo(enviaLoteNFSe.getMsgProcesada());
        }
    }

    private void processaReturnEnvioLoteIssNet(LoteRps lote, nfse.nfsev_issnet.service.NFSeRecepcaoLote.EncapsuledMessageRecV3 enviaLoteNFSe) throws InterruptedException, ExceptionNFSE, ExceptionCertificado {
        lote = (LoteRps) enviaLoteNFSe.getAuxiliar();
        if (lote != null) {
            currentObject = lote;
            callCurrentObjectToScreen();
            Thread.sleep(20000L);
            nfse.nfsev_issnet.service.NFSeConsultaLote.EncapsuledMessageRec retorno = UtilSefazNfseIssNet.getInstance().consultaLoteNFSe(lote);
            if (retorno != null) {
                lote = (LoteRps) enviaLoteNFSe.getAuxiliar();
                currentObject = lote;
                callCurrentObjectToScreen();
                DialogsHelper.showBigInfo(retorno.getMsgProcesada());
            }
        } else {
            DialogsHelper.showBigInfo(enviaLoteNFSe.getMsgProcesada());
        }
    }

    private void processaReturnEnvioLoteIssNet204(LoteRps lote, nfse.nfsev_issnet204.service.NFSeRecepcaoLote.EncapsuledMessageRec enviaLoteNFSe) throws InterruptedException, ExceptionNFSE, ExceptionCertificado {
        lote = (LoteRps) enviaLoteNFSe.getAuxiliar();
        if (lote != null) {
            currentObject = lote;
            callCurrentObjectToScreen();
            Thread.sleep(20000L);
            nfse.nfsev_issnet204.service.NFSeConsultaLote.EncapsuledMessageRec retorno = UtilSefazNfseIssNet204.getInstance().consultaLoteNFSe(lote);
            if (retorno != null) {
                lote = (LoteRps) enviaLoteNFSe.getAuxiliar();
                currentObject = lote;
                callCurrentObjectToScreen();
                DialogsHelper.showBigInfo(retorno.getMsgProcesada());
            }
        } else {
            DialogsHelper.showBigInfo(enviaLoteNFSe.getMsgProcesada());
        }
    }

    private void processaReturnEnvioLoteGoiania(LoteRps lote, nfse.nfsev_goiania.service.NFSeRecepcaoLote.EncapsuledMessageRecV3 enviaLoteNFSe) throws InterruptedException, ExceptionNFSE, ExceptionCertificado {
        lote = (LoteRps) enviaLoteNFSe.getAuxiliar();
        if (lote != null) {
            currentObject = lote;
            callCurrentObjectToScreen();
            Thread.sleep(20000L);
            nfse.nfsev_goiania.service.NFSeConsultaLote.EncapsuledMessageRec retorno = UtilSefazNfseGoiania.getInstance().consultaLoteNFSe(lote);
            if (retorno != null) {
                lote = (LoteRps) enviaLoteNFSe.getAuxiliar();
                currentObject = lote;
                callCurrentObjectToScreen();
                DialogsHelper.showBigInfo(retorno.getMsgProcesada());
            }
        } else {
            DialogsHelper.showBigInfo(enviaLoteNFSe.getMsgProcesada());
        }
    }

    private void processaReturnEnvioLoteQuasar(LoteRps lote, nfse.nfsev_quasar.service.NFSeRecepcaoLote.EncapsuledMessageRecV2 enviaLoteNFSeQuasar) throws InterruptedException, ExceptionNFSE, ExceptionCertificado {
        lote = (LoteRps) enviaLoteNFSeQuasar.getAuxiliar();
        if (lote != null) {
            currentObject = lote;
            callCurrentObjectToScreen();
            Thread.sleep(20000L);
            nfse.nfsev_quasar.service.NFSeConsultaLote.EncapsuledMessageRecV2 retorno = UtilSefazNfseQuasar.getInstance().consultaLoteNFSe(lote);
            if (retorno != null) {
                lote = (LoteRps) enviaLoteNFSeQuasar.getAuxiliar();
                currentObject = lote;
                callCurrentObjectToScreen();
                DialogsHelper.showBigInfo(retorno.getMsgProcesada());
            }
        } else {
            DialogsHelper.showBigInfo(enviaLoteNFSeQuasar.getMsgProcesada());
        }
    }

    private void processaReturnEnvioLoteIpm(LoteRps lote, NFSeRecepcao.EncapsuledMessageRec enviaLoteNFSeIpm) throws InterruptedException, ExceptionNFSE, ExceptionCertificado {
        lote = (LoteRps) enviaLoteNFSeIpm.getAuxiliar();
        if (lote != null) {
            currentObject = lote;
            callCurrentObjectToScreen();
            Thread.sleep(20000L);
            NFSeConsulta.EncapsuledMessageRec retorno = UtilSefazNfseIpm.getInstance().consultaLoteNFSe(lote);
            if (retorno != null) {
                lote = (LoteRps) enviaLoteNFSeIpm.getAuxiliar();
                currentObject = lote;
                callCurrentObjectToScreen();
                DialogsHelper.showBigInfo(retorno.getMsgProcesada());
            }
        } else {
            DialogsHelper.showBigInfo(enviaLoteNFSeIpm.getMsgProcesada());
        }
    }

    private void processaReturnEnvioLoteFissLex(LoteRps lote, nfse.nfsev_fisslex.service.NFSeRecepcaoLote.EncapsuledMessageRecV3 enviaLoteNFSe) throws InterruptedException, ExceptionNFSE, ExceptionCertificado {
        lote = (LoteRps) enviaLoteNFSe.getAuxiliar();
        if (lote != null) {
            currentObject = lote;
            callCurrentObjectToScreen();
            Thread.sleep(20000L);
            nfse.nfsev_fisslex.service.NFSeConsultaLote.EncapsuledMessageRec retorno = UtilSefazNfseFissLex.getInstance().consultaLoteNFSe(lote);
            if (retorno != null) {
                lote = (LoteRps) enviaLoteNFSe.getAuxiliar();
                currentObject = lote;
                callCurrentObjectToScreen();
                DialogsHelper.showBigInfo(retorno.getMsgProcesada());
            }
        } else {
            DialogsHelper.showBigInfo(enviaLoteNFSe.getMsgProcesada());
        }
    }

    private void processaReturnEnvioLoteEnfs(LoteRps lote, nfse.nfsev_enfs.service.NFSeRecepcaoLote.EncapsuledMessageRecV3 enviaLoteNFSe) throws InterruptedException, ExceptionNFSE, ExceptionCertificado {
        lote = (LoteRps) enviaLoteNFSe.getAuxiliar();
        if (lote != null) {
            currentObject = lote;
            callCurrentObjectToScreen();
            Thread.sleep(20000L);
            nfse.nfsev_enfs.service.NFSeConsultaLote.EncapsuledMessageRec retorno = UtilSefazNfseEnfs.getInstance().consultaLoteNFSe(lote);
            if (retorno != null) {
                lote = (LoteRps) enviaLoteNFSe.getAuxiliar();
                currentObject = lote;
                callCurrentObjectToScreen();
                DialogsHelper.showBigInfo(retorno.getMsgProcesada());
            }
        } else {
            DialogsHelper.showBigInfo(enviaLoteNFSe.getMsgProcesada());
        }
    }

    private void processaReturnEnvioLoteNotaCarioca(LoteRps lote, nfse.nfsev_notacarioca.service.NFSeRecepcaoLote.EncapsuledMessageRecV3 enviaLoteNFSe) throws InterruptedException, ExceptionNFSE, ExceptionCertificado {
        lote = (LoteRps) enviaLoteNFSe.getAuxiliar();
        if (lote != null) {
            currentObject = lote;
            callCurrentObjectToScreen();
            Thread.sleep(20000L);
            nfse.nfsev_notacarioca.service.NFSeConsultaLote.EncapsuledMessageRec retorno = UtilSefazNfseNotaCarioca.getInstance().consultaLoteNFSe(lote);
            if (retorno != null) {
                lote = (LoteRps) enviaLoteNFSe.getAuxiliar();
                currentObject = lote;
                callCurrentObjectToScreen();
                DialogsHelper.showBigInfo(retorno.getMsgProcesada());
            }
        } else {
            DialogsHelper.showBigInfo(enviaLoteNFSe.getMsgProcesada());
        }
    }

    /**
     * Fills the endpoint combo with only the endpoints whose billing options equal the current
     * session's options. If there are none at all, or the lookup failed, the frame cannot open and
     * points to the billing options screen.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        List<EnderecoWebServNFSe> objects = null;
        try {
            objects = Service.simpleFindAll(DAOFactory.getInstance().getDAOEnderecoWebServNFSe());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao buscar os Enderecos WebService NFSE." + ex.getMessage());
        }
        // An empty filtered list still counts as success; only an empty or missing full list
        // raises the dependency error.
        if ((objects != null) && (!objects.isEmpty())) {
            List listaAux = new ArrayList();
            for (Object o : objects) {
                EnderecoWebServNFSe e = (EnderecoWebServNFSe) o;
                // getOpcoesFaturamentoNFSe must be non-null on every endpoint, or equals throws
                // here.
                if (e.getOpcoesFaturamentoNFSe().equals(StaticObjects.getOpcoesFaturamentoNFSE())) {
                    listaAux.add(e);
                }
            }
            cmbCidadePrestacaoServico.setModel(new DefaultComboBoxModel(listaAux.toArray()));
            // A single matching endpoint is preselected; newAction and createRpsLote repeat this
            // for new lots.
            if (listaAux.size() == 1) {
                cmbCidadePrestacaoServico.setSelectedItem((EnderecoWebServNFSe) listaAux.get(0));
            }
        } else {
            throw new FrameDependenceException(LinkClass.newInstance(OpcoesFaturamentoNFSEFrame.class).setTexto("Primeiro, informe as Cidades e Webservices em Opções faturamento NFSe."));
        }
    }

    @Override
    public List getOptions() {
        List ob = new ArrayList();
        ob.add(OptionMenu.newInstance().setIdOption(0).setTexto("Gerar Arquivo RPS"));
        ob.add(OptionMenu.newInstance().setIdOption(1).setTexto("Gerar Arquivo RPS Envio Site"));
        return ob;
    }

    /**
     * Option 0 writes the web-service lot XML; option 1 writes the XML meant for upload on the
     * city site. An endpoint version with no branch leaves xml empty, so an empty file is still
     * written and reported as success.
     */
    @Override
    public void processOption(OptionMenu option) {
        LoteRps lote = (LoteRps) currentObject;
        if (option.getIdOption() == 0) {
            if (lote != null) {
                String arquivo = "envio_arquivo_rps_" + lote.getIdentificador();
                File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName(arquivo, "xml"));
                // The name is normalized to the xml extension again because the user may type a
                // name without it in the chooser.
                f = CoreUtilityFactory.getUtilityFile().getFileName(f, "xml");
                if (f != null) {
                    FileOutputStream out = null;
                    try {
                        String xml = "";
                        if (lote.getEnderecoWebNFse().getVersaoServidorNFSe().getVersao().equals((short) 1)) {
                            xml = UtilSefazNfseWebISS.getInstance().toXLMLoteRps(lote);
                        } else if (lote.getEnderecoWebNFse().getVersaoServidorNFSe().getVersao().equals((short) 2)) {
                            xml = UtilSefazNfseGinfes.getInstance().toXLMLoteRps(lote);
                        } else if (lote.getEnderecoWebNFse().getVersaoServidorNFSe().getVersao().equals((short) 3)) {
                            xml = UtilSefazNfseBHISS.getInstance().toXLMLoteRps(lote);
                        } else if (lote.getEnderecoWebNFse().getVersaoServidorNFSe().getVersao().equals((short) 4)) {
                            xml = UtilSefazNfseIssNet.getInstance().toXLMLoteRps(lote);
                        } else if (lote.getEnderecoWebNFse().getVersaoServidorNFSe().getVersao().equals((short) 5)) {
                            xml = UtilSefazNfseGoiania.getInstance().toXLMLoteRps(lote);
                        } else if (lote.getEnderecoWebNFse().getVersaoServidorNFSe().getVersao().equals((short) 6)) {
                            xml = UtilSefazNfseFissLex.getInstance().toXLMLoteRps(lote);
                        } else if (lote.getEnderecoWebNFse().getVersaoServidorNFSe().getVersao().equals((short) 7)) {
                            xml = UtilSefazNfseEnfs.getInstance().toXLMLoteRps(lote);
                        } else if (lote.getEnderecoWebNFse().getVersaoServidorNFSe().getVersao().equals((short) 8)) {
                            xml = UtilSefazNfseNotaCarioca.getInstance().toXLMLoteRps(lote);
                        } else if (lote.getEnderecoWebNFse().getVersaoServidorNFSe().getVersao().equals((short) 9)) {
                            xml = UtilSefazNfseIssDigital.getInstance().toXLMLoteRps(lote);
                        } else if (lote.getEnderecoWebNFse().getVersaoServidorNFSe().getVersao().equals((short) 10)) {
                            xml = UtilSefazNfseQuasar.getInstance().toXLMLoteRps(lote);
                        } else if (lote.getEnderecoWebNFse().getVersaoServidorNFSe().getVersao().equals((short) 11)) {
                            xml = UtilSefazNfseIpm.getInstance().toXLMLoteRps(lote);
                        } else if (lote.getEnderecoWebNFse().getVersaoServidorNFSe().getVersao().equals((short) 12)) {
                            xml = UtilSefazNfseIssNet204.getInstance().toXLMLoteRps(lote);
                        }
                        out = new FileOutputStream(f);
                        // getBytes uses the platform default charset, so the file encoding depends
                        // on the machine running the program.
                        out.write(xml.getBytes());
                        DialogsHelper.showInfo("Arquivo gerado com sucesso.");
                    } catch (IOException ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao gerar o arquivo.\n" + ex.getMessage());
                    } catch (Throwable ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao gerar o arquivo.\n" + ex.getMessage());
                    } finally {
                        try {
                            if (out != null) {
                                out.close();
                            }
                        } catch (IOException ex) {
                            logger.error(ex.getMessage(), ex);
                        }
                    }
                }
            } else {
                DialogsHelper.showError("Primeiro, selecione um Lote RPS.");
            }
        } else if (option.getIdOption() == 1) {
            if (lote != null) {
                String arquivo = "envio_arquivo_rps_" + lote.getIdentificador();
                File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName(arquivo, "xml"));
                f = CoreUtilityFactory.getUtilityFile().getFileName(f, "xml");
                if (f != null) {
                    FileOutputStream out = null;
                    try {
                        String xml = "";
                        if (lote.getEnderecoWebNFse().getVersaoServidorNFSe().getVersao().equals((short) 1)) {
                            xml = UtilSefazNfseWebISS.getInstance().toXLMLoteRps(lote);
                        } else if (lote.getEnderecoWebNFse().getVersaoServidorNFSe().getVersao().equals((short) 2)) {
                            xml = UtilSefazNfseGinfes.getInstance().toXLMLoteRpsDiretoSite(lote);
                        } else if (lote.getEnderecoWebNFse().getVersaoServidorNFSe().getVersao().equals((short) 3)) {
                            xml = UtilSefazNfseBHISS.getInstance().toXLMLoteRps(lote);
                        } else if (lote.getEnderecoWebNFse().getVersaoServidorNFSe().getVersao().equals((short) 4)) {
                            xml = UtilSefazNfseIssNet.getInstance().toXLMLoteRpsDiretoSite(lote);
                        } else if (lote.getEnderecoWebNFse().getVersaoServidorNFSe().getVersao().equals((short) 5)) {
                            xml = UtilSefazNfseGoiania.getInstance().toXLMLoteRpsDiretoSite(lote);
                        } else if (lote.getEnderecoWebNFse().getVersaoServidorNFSe().getVersao().equals((short) 6)) {
                            xml = UtilSefazNfseFissLex.getInstance().toXLMLoteRpsDiretoSite(lote);
                        } else if (lote.getEnderecoWebNFse().getVersaoServidorNFSe().getVersao().equals((short) 7)) {
                            xml = UtilSefazNfseEnfs.getInstance().toXLMLoteRpsDiretoSite(lote);
                        } else if (lote.getEnderecoWebNFse().getVersaoServidorNFSe().getVersao().equals((short) 8)) {
                            xml = UtilSefazNfseNotaCarioca.getInstance().toXLMLoteRpsDiretoSite(lote);
                        } else if (lote.getEnderecoWebNFse().getVersaoServidorNFSe().getVersao().equals((short) 9)) {
                            xml = UtilSefazNfseIssDigital.getInstance().toXLMLoteRpsDiretoSite(lote);
                        } else if (lote.getEnderecoWebNFse().getVersaoServidorNFSe().getVersao().equals((short) 10)) {
                            xml = UtilSefazNfseQuasar.getInstance().toXLMLoteRps(lote);
                        } else if (lote.getEnderecoWebNFse().getVersaoServidorNFSe().getVersao().equals((short) 11)) {
                            xml = UtilSefazNfseIpm.getInstance().toXLMLoteRps(lote);
                        } else if (lote.getEnderecoWebNFse().getVersaoServidorNFSe().getVersao().equals((short) 12)) {
                            xml = UtilSefazNfseIssNet204.getInstance().toXLMLoteRps(lote);
                        }
                        out = new FileOutputStream(f);
                        out.write(xml.getBytes());
                        DialogsHelper.showInfo("Arquivo gerado com sucesso.");
                    } catch (IOException ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao gerar o arquivo.\n" + ex.getMessage());
                    } catch (Throwable ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao gerar o arquivo.\n" + ex.getMessage());
                    } finally {
                        try {
                            if (out != null) {
                                out.close();
                            }
                        } catch (IOException ex) {
                            logger.error(ex.getMessage(), ex);
                        }
                    }
                }
            } else {
                DialogsHelper.showError("Primeiro, selecione um Lote RPS.");
            }
        }
    }

    private void btnConsultarLoteActionPerformed() {
        // The query runs as a background task keyed only by class name, unlike the send task,
        // whose key also includes the lot id.
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Consultando lote") {

            @Override
            public void run() {
                consultarLote();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Queries the lot status through the client for the selected endpoint version, replaces the
     * current object with the lot returned when the query returned a result, then triggers the
     * NFSe e-mail send. Versions 7, 13 and 14 have no branch here, yet the e-mail and the
     * "processed" message still follow.
     */
    private void consultarLote() {
        if (currentObject != null) {
            try {
                EnderecoWebServNFSe endereco = (EnderecoWebServNFSe) cmbCidadePrestacaoServico.getSelectedItem();
                if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 1)) {

                    NFSeConsultaLote.EncapsuledMessageRec e = UtilSefazNfseWebISS.getInstance().consultaLoteNFSe((LoteRps) currentObject);
                    if (e != null) {
                        currentObject = (LoteRps) e.getAuxiliar();
                        if (TMethods.isStrWithData(e.getMsgProcesada())) {
                            DialogsHelper.showBigInfo(e.getMsgProcesada());
                        }
                    }
                } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 3)) {
                    nfse.nfsev_bhiss.service.NFSeConsultaLote.EncapsuledMessageRecV4 e = UtilSefazNfseBHISS.getInstance().consultaLoteNFSe((LoteRps) currentObject);
                    if (e != null) {
                        currentObject = (LoteRps) e.getAuxiliar();
                        if (TMethods.isStrWithData(e.getMsgProcesada())) {
                            DialogsHelper.showBigInfo(e.getMsgProcesada());
                        }
                    }
                } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 2)) {
                    nfse.nfsev_ginfes.service.NFSeConsultaLote.EncapsuledMessageRecV3 e = UtilSefazNfseGinfes.getInstance().consultaLoteNFSeV3((LoteRps) currentObject);
                    if (e != null) {
                        currentObject = (LoteRps) e.getAuxiliar();
                        if (TMethods.isStrWithData(e.getMsgProcesada())) {
                            DialogsHelper.showBigInfo(e.getMsgProcesada());
                        }
                    }
                } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 4)) {
                    nfse.nfsev_issnet.service.NFSeConsultaLote.EncapsuledMessageRec e = UtilSefazNfseIssNet.getInstance().consultaLoteNFSe((LoteRps) currentObject);
                    if (e != null) {
                        currentObject = (LoteRps) e.getAuxiliar();
                        if (TMethods.isStrWithData(e.getMsgProcesada())) {
                            DialogsHelper.showBigInfo(e.getMsgProcesada());
                        }
                    }
                } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 6)) {
                    nfse.nfsev_fisslex.service.NFSeConsultaLote.EncapsuledMessageRec e = UtilSefazNfseFissLex.getInstance().consultaLoteNFSe((LoteRps) currentObject);
                    if (e != null) {
                        currentObject = (LoteRps) e.getAuxiliar();
                        if (TMethods.isStrWithData(e.getMsgProcesada())) {
                            DialogsHelper.showBigInfo(e.getMsgProcesada());
                        }
                    }
                } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 5)) {
                    nfse.nfsev_goiania.service.NFSeConsultaLote.EncapsuledMessageRec e = UtilSefazNfseGoiania.getInstance().consultaLoteNFSe((LoteRps) currentObject);
                    if (e != null) {
                        currentObject = (LoteRps) e.getAuxiliar();
                        if (TMethods.isStrWithData(e.getMsgProcesada())) {
                            DialogsHelper.showBigInfo(e.getMsgProcesada());
                        }
                    }
                } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 9)) {
                    nfse.nfsev_issdigital.service.NFSeConsultaLote.EncapsuledMessageRec e = UtilSefazNfseIssDigital.getInstance().consultaLoteNFSe((LoteRps) currentObject);
                    if (e != null) {
                        currentObject = (LoteRps) e.getAuxiliar();
                        if (TMethods.isStrWithData(e.getMsgProcesada())) {
                            DialogsHelper.showBigInfo(e.getMsgProcesada());
                        }
                    }
                } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 8)) {
                    nfse.nfsev_notacarioca.service.NFSeConsultaLote.EncapsuledMessageRec e = UtilSefazNfseNotaCarioca.getInstance().consultaLoteNFSe((LoteRps) currentObject);
                    if (e != null) {
                        currentObject = (LoteRps) e.getAuxiliar();
                        if (TMethods.isStrWithData(e.getMsgProcesada())) {
                            DialogsHelper.showBigInfo(e.getMsgProcesada());
                        }
                    }
                } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 10)) {
                    nfse.nfsev_quasar.service.NFSeConsultaLote.EncapsuledMessageRecV2 e = UtilSefazNfseQuasar.getInstance().consultaLoteNFSe((LoteRps) currentObject);
                    if (e != null) {
                        currentObject = (LoteRps) e.getAuxiliar();
                        if (TMethods.isStrWithData(e.getMsgProcesada())) {
                            DialogsHelper.showBigInfo(e.getMsgProcesada());
                        }
                    }

                } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 11)) {
                    NFSeConsulta.EncapsuledMessageRec e = UtilSefazNfseIpm.getInstance().consultaLoteNFSe((LoteRps) currentObject);
                    if (e != null) {
                        currentObject = (LoteRps) e.getAuxiliar();
                        if (TMethods.isStrWithData(e.getMsgProcesada())) {
                            DialogsHelper.showBigInfo(e.getMsgProcesada());
                        }
                    }
                } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 12)) {
                    nfse.nfsev_issnet204.service.NFSeConsultaLote.EncapsuledMessageRec e = UtilSefazNfseIssNet204.getInstance().consultaLoteNFSe((LoteRps) currentObject);
                    if (e != null) {
                        currentObject = (LoteRps) e.getAuxiliar();
                        if (TMethods.isStrWithData(e.getMsgProcesada())) {
                            DialogsHelper.showBigInfo(e.getMsgProcesada());
                        }
                    }
                }
                // The e-mail goes out after every query, whatever the result; e-mail errors are
                // reported but do not stop the "Lote processado!" message.
                sendEmailNFSe((LoteRps) currentObject);
                DialogsHelper.showInfo("Lote processado!");
            } catch (ExceptionNFSE | ExceptionCertificado ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        } else {
            DialogsHelper.showInfo("Primeiro selecione um Lote RPS.");
        }

    }

    /**
     * A lot that already has a send protocol is locked; editing and deleting are refused.
     */
    @Override
    public void editAction() throws ExceptionService {
        LoteRps l = (LoteRps) currentObject;
        if ((l.getProtocoloEnvio() != null) && (l.getProtocoloEnvio().trim().length() > 0)) {
            throw new ExceptionService("Lote de RPS já enviado, não é possível editá-lo.");
        }
    }

    @Override
    public void deleteAction() throws ExceptionService {
        LoteRps l = (LoteRps) currentObject;
        if ((l.getProtocoloEnvio() != null) && (l.getProtocoloEnvio().trim().length() > 0)) {
            throw new ExceptionService("Lote de RPS já enviado, não é possível deletá-lo.");
        } else {
            super.deleteAction();
        }
    }

    /*
     Envia o email da NFSE para o cliente.
     */
    private void sendEmailNFSe(LoteRps loteRps) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("loteRps", loteRps);
            r.setAttribute("opcoesRelacionamento", StaticObjects.getOpcoesRelacionamento());
            CoreServiceFactory.getServiceNFSe().execute(r, "enviarEmailNFSe");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao enviar email para o cliente!\n" + ex.getMessage());
        }
    }

    /**
     * Same flow as the other send handlers: 20 s wait, then a query, then the screen is refreshed
     * from the send result.
     */
    private void processaReturnEnvioLoteIssDigital(LoteRps lote, nfse.nfsev_issdigital.service.NFSeRecepcaoLote.EncapsuledMessageRecV3 enviaLoteNFSe) throws InterruptedException, ExceptionNFSE, ExceptionCertificado {
        lote = (LoteRps) enviaLoteNFSe.getAuxiliar();
        if (lote != null) {
            currentObject = lote;
            callCurrentObjectToScreen();
            Thread.sleep(20000L);
            nfse.nfsev_issdigital.service.NFSeConsultaLote.EncapsuledMessageRec retorno = UtilSefazNfseIssDigital.getInstance().consultaLoteNFSe(lote);
            if (retorno != null) {
                lote = (LoteRps) enviaLoteNFSe.getAuxiliar();
                currentObject = lote;
                callCurrentObjectToScreen();
                DialogsHelper.showBigInfo(retorno.getMsgProcesada());
            }
        } else {
            DialogsHelper.showBigInfo(enviaLoteNFSe.getMsgProcesada());
        }
    }

    private ContatoButton btnConsultarLote;
    private ContatoButton btnPesquisarNotasFiscais;
    private ContatoButton btnRemoverNotas;
    private ContatoCheckBox chkEnviadoReceita;
    private ContatoComboBox cmbCidadePrestacaoServico;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoTabbedPane contatoTabbedPane1;
    private JPanel jPanel1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private ContatoLabel lblCidadePrestacaoServico;
    private ContatoLabel lblCodStatus;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblDescricao1;
    private ContatoLabel lblDescricao2;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblNumeroReciboNfe;
    private ContatoPanel pnlStatusLote;
    private ContatoTable tblNotasFiscaisServicos;
    private ContatoIntegerTextField txtCodigoStatus;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtMotivo;
    private ContatoTextField txtNumeroReciboNfe;
    private ContatoTextArea txtRejeicoes;
    private ContatoTextArea txtRejeicoesEnvio;
}
