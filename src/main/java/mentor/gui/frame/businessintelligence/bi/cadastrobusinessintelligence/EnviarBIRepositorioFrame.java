/*
 * Modal dialog that sends a BusinessIntelligence record to a remote BI repository. The constructor
 * builds the form, shows the BI's name and observation read-only, and processBi picks which send
 * types are allowed from the BI's version number. Pressing the send button runs enviarBI. It
 * checks the new name for complex changes, then fills a DTOImportacaoBIImportacao with the BI
 * serialized to hex text, its node ids and its owner data. It posts that DTO as JSON to the
 * support server of the logged company. On success the dialog closes; on a failure status or any
 * exception it stays open so the user can retry.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorStatus;
import com.touchcomp.basementor.constants.enums.bi.EnumConstTipoRepositorioBI;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceNodo;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.components.entityxml.CompExpImpEntityXML;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.hexadecimal.ToolHexString;
import com.touchcomp.basementortools.tools.json.ToolJson;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.webserviceclient.ToolRESTWebServiceClient;
import com.touchcomp.touchvomodel.vo.importacaobi.repositorio.DTOImportacaoBIImportacao;
import com.touchcomp.touchvomodel.web.WebDTOResult;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.properties.LocalProperties;
import mentorcore.properties.NetworkProperties;

public class EnviarBIRepositorioFrame extends JDialog implements ActionListener {

    /**
     * The BI being sent; set once in the constructor and returned unchanged by showDialog.
     */
    private BusinessIntelligence bi;
    /**
     * The logger is keyed to BusinessIntelligenceFrame, the screen that opens this dialog, so
     * errors from this dialog show up under that screen's name.
     */
    private static final TLogger logger = TLogger.get(BusinessIntelligenceFrame.class);

    private ContatoButton btnEnviarBI;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoRadioButton rdbAlteracoesComplexas;
    private ContatoRadioButton rdbAlteracoesSimples;
    private ContatoRadioButton rdbNovoEnvio;
    private ContatoTextArea txtAlteracoes;
    private ContatoTextField txtNomeBI;
    private ContatoTextField txtNovoNomeBI;
    private ContatoTextArea txtObservacoes;

    /**
     * Owned by the main frame and modal, so showing it blocks the caller until it is closed.
     */
    public EnviarBIRepositorioFrame(BusinessIntelligence bi) {
        super(MainFrame.getInstance(), true);
        initComponents();
        this.bi = bi;
        btnEnviarBI.addActionListener(this);
        txtNomeBI.setEnabled(false);
        txtObservacoes.setEnabled(false);
        // Must run after initComponents and after bi is set, since it reads the BI and changes the
        // radio buttons and text fields built there.
        processBi();
        // showDialog later replaces this title with its own.
        this.setTitle("Envio BI | Business Intelligence");
    }

    private void initComponents() {
        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtNomeBI = new ContatoTextField();
        jScrollPane1 = new JScrollPane();
        txtObservacoes = new ContatoTextArea();
        jScrollPane2 = new JScrollPane();
        txtAlteracoes = new ContatoTextArea();
        contatoPanel1 = new ContatoPanel();
        rdbNovoEnvio = new ContatoRadioButton();
        rdbAlteracoesSimples = new ContatoRadioButton();
        rdbAlteracoesComplexas = new ContatoRadioButton();
        btnEnviarBI = new ContatoButton();
        contatoLabel4 = new ContatoLabel();
        txtNovoNomeBI = new ContatoTextField();
        contatoLabel5 = new ContatoLabel();

        // The content pane uses one column with rows placed by gridy: name label 3, name field 4,
        // descriptions label 5, observation area 6, send type panel 7, new name label 8, new name
        // field 9, changes label 12, changes area 13 and button 14.
        getContentPane().setLayout(new GridBagLayout());

        contatoLabel1.setText("Novo nome BI");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        getContentPane().add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrições");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        getContentPane().add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Alterações");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        getContentPane().add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        getContentPane().add(txtNomeBI, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(600, 100));
        jScrollPane1.setPreferredSize(new Dimension(600, 100));

        txtObservacoes.setColumns(20);
        txtObservacoes.setRows(5);
        jScrollPane1.setViewportView(txtObservacoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(600, 100));
        jScrollPane2.setPreferredSize(new Dimension(600, 100));

        txtAlteracoes.setColumns(20);
        txtAlteracoes.setRows(5);
        jScrollPane2.setViewportView(txtAlteracoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        getContentPane().add(jScrollPane2, gridBagConstraints);

        // Adding all three radio buttons to one group keeps at most one send type selected, which
        // enviarBI relies on when it picks the change type.
        contatoButtonGroup1.add(rdbNovoEnvio);
        rdbNovoEnvio.setText("Novo envio");
        contatoPanel1.add(rdbNovoEnvio, new GridBagConstraints());

        contatoButtonGroup1.add(rdbAlteracoesSimples);
        rdbAlteracoesSimples.setText("Alterações simples");
        contatoPanel1.add(rdbAlteracoesSimples, new GridBagConstraints());

        contatoButtonGroup1.add(rdbAlteracoesComplexas);
        rdbAlteracoesComplexas.setText("Alterações complexas(maiores)");
        contatoPanel1.add(rdbAlteracoesComplexas, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        getContentPane().add(contatoPanel1, gridBagConstraints);

        btnEnviarBI.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnEnviarBI.setText("Enviar BI");
        btnEnviarBI.setMinimumSize(new Dimension(97, 20));
        btnEnviarBI.setPreferredSize(new Dimension(97, 20));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        // The button row is the only one given vertical weight, so extra dialog height goes there
        // and the fields above stay packed at the top.
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(btnEnviarBI, gridBagConstraints);

        contatoLabel4.setText("<html><b>Obrigado</b> por compartilhar seu BI.</br> Ele será útil para diversas pessoas que utilizam o Mentor, reduzindo custos e ainda aumentando o resultado de outras empresas.</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        // No gridx or gridy is set, so this thank-you label is placed by GridBagLayout's relative
        // defaults instead of by a fixed row.
        getContentPane().add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        getContentPane().add(txtNovoNomeBI, gridBagConstraints);

        contatoLabel5.setText("Nome BI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        getContentPane().add(contatoLabel5, gridBagConstraints);

    }

    /**
     * Only the send button registers this listener; the source check makes sure no other component
     * triggers a send.
     */
    @Override
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource().equals(btnEnviarBI)) {
            enviarBI();
        }
    }

    /**
     * Because the dialog is modal, setVisible blocks until it is disposed, so the return happens
     * after the user has sent or closed the dialog.
     */
    public static BusinessIntelligence showDialog(BusinessIntelligence bi) {
        EnviarBIRepositorioFrame env = new EnviarBIRepositorioFrame(bi);
        env.setTitle("Enviar BI");
        env.setSize(new Dimension(788, 450));
        env.setPreferredSize(new Dimension(788, 450));
        env.setLocationRelativeTo(null);
        env.setVisible(true);
        return env.bi;
    }

    /**
     * Sets the allowed send types from the BI's version number.
     */
    private void processBi() {

        // A version above zero means the BI was sent before, so only the two change types remain,
        // with simple changes preselected. A null or zero version, as in a BI never sent, leaves
        // new send as the only choice.
        if (bi.getNumeroVersao() != null && bi.getNumeroVersao() > 0l) {
            rdbNovoEnvio.setEnabled(false);
            txtAlteracoes.setEnabled(true);
            rdbAlteracoesSimples.setSelected(true);
            rdbNovoEnvio.setEnabled(false);
        } else {
            rdbAlteracoesSimples.setEnabled(false);
            rdbAlteracoesComplexas.setEnabled(false);
            rdbNovoEnvio.setSelected(true);
        }

        // Shows the current name and observation in the disabled fields; the name field is also
        // the reference for the new-name check in enviarBI.
        txtNomeBI.setText(bi.getDescricao());
        txtObservacoes.setText(bi.getObservacao());
    }

    private void enviarBI() {
        if (rdbAlteracoesComplexas.isSelected()) {
            // For complex changes the new name must be non-blank and differ from the current name
            // ignoring case; with current name "Vendas", the entries "vendas" or "   " both stop
            // the send here.
            if (txtNovoNomeBI.getText() == null || txtNovoNomeBI.getText().trim().length() == 0 || txtNovoNomeBI.getText().equalsIgnoreCase(txtNomeBI.getText())) {
                DialogsHelper.showInfo("Informe um novo nome para o BI. O mesmo deve ser diferente do nome original.");
                return;
            }
        }
        try {

            // 0 = novo envio, 1 = alterações complexas, 2 = alterações simples
            short tipoAlteracao = rdbNovoEnvio.isSelected() ? (short)0 : rdbAlteracoesComplexas.isSelected() ? (short)1 : (short)2;

            DTOImportacaoBIImportacao d = new DTOImportacaoBIImportacao();
            d.setAlteracao(txtAlteracoes.getText());
            d.setArquivoBI(getArquivoBI(bi));
            d.setDescricao(bi.getObservacao());
            d.setNodos(getNodos(bi));
            // Only complex changes send the typed new name; new sends and simple changes keep the
            // BI's current description as its name.
            d.setNomeBI(rdbAlteracoesComplexas.isSelected() ? txtNovoNomeBI.getText() : bi.getDescricao());
            d.setNumeroControle(bi.getNumeroControle());
            d.setNumeroEstrutura(bi.getNrVersaoEstruturaBI());
            d.setNumeroVersao(bi.getNumeroVersao());
            d.setNumeroVersaoRep(bi.getNumeroVersaoRep());
            // Both the person's CPF field and the company's CNPJ field below are read from the
            // complement's getCnpj. A null person, company or complement throws here, and the
            // catch block reports it.
            d.setCpfPessoaReponsavel(bi.getPessoaResponsavel().getComplemento().getCnpj());
            d.setSerialLocalBI(bi.getSerialLocalBI());
            d.setTipoAlteracao(tipoAlteracao);
            d.setTipoBI(bi.getTipoBI());
            d.setCnpjEmpresaReponsavel(bi.getEmpresa().getPessoa().getComplemento().getCnpj());
            d.setIdentificadorReg(bi.getIdentificador());
            d.setTipo(EnumConstTipoRepositorioBI.BI.getValue());

            // The target server depends on the logged company, so the same BI can go to different
            // servers for different companies.
            String servidor = NetworkProperties.getInstance().getEnderecoServidorAtendimentos(StaticObjects.getLogedEmpresa());
            String temp = ToolJson.toJson(d);
            // The DTO is sent as a JSON string and the reply is read back as a WebDTOResult.
            WebDTOResult w = ToolRESTWebServiceClient.createServicePost(servidor,
                    "/noauth/internal-services/repositorio-bi/importar-bi", temp, WebDTOResult.class);

            // Any status other than success shows the server's message and returns without
            // disposing, keeping the form filled for another attempt.
            if (!ToolMethods.isEquals(w.getStatus(), EnumConstantsMentorStatus.SUCESSO)) {
                DialogsHelper.showInfo("Houve um erro ao buscar os dados: " + w.getMessage());
                return;
            }

            // The dialog closes only after a success status.
            DialogsHelper.showBigInfo("Seu BI foi importado com sucesso. \n O mesmo passará por uma análise prévia da Exemplo Sistemas e em breve será liberado ao público.\n Obrigado por contribuir.");
            dispose();

        } catch (Exception ex) {
            // Exceptions from serialization, the network call or a null in the getter chains are
            // logged and shown, and the dialog stays open.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showBigInfo("Erro ao Enviar dados:\n\n\n " + ex.getMessage());
        }

    }

    /**
     * Gathers the identifier of each node linked to the BI, in the order the BI stores them. When
     * the BI has no node data the list comes back empty, not null.
     */
    private List<Long> getNodos(BusinessIntelligence bi) {
        List<Long> nodos = new LinkedList<>();

        if (ToolMethods.isWithData(bi.getBusinessIntelligenceInf().getNodos())) {
            for (BusinessIntelligenceNodo nodo : bi.getBusinessIntelligenceInf().getNodos()) {
                nodos.add(nodo.getNodo().getIdentificador());
            }
        }

        return nodos;

    }

    /**
     * Serializes the BI to bytes tagged with the local version code, then turns them into hex text
     * so the binary data can travel inside the JSON string.
     */
    private String getArquivoBI(BusinessIntelligence bi) throws ExceptionIO {
        String version = LocalProperties.getInstance().getCodigoVersao();
        // Long.valueOf throws NumberFormatException when the version code is not numeric; enviarBI
        // catches that like any other failure.
        byte[] dados = Context.get(CompExpImpEntityXML.class).entityToByte(bi, Long.valueOf(version));
        return ToolHexString.encodeToHex(dados);
    }

}
