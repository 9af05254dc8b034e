/*
 * Swing panel that collects a period, an output directory, a species and two optional flags, then
 * generates a sales XML file through ServiceTASKGeracaoArquivoXMLVendas. The Pesquisar button
 * fills the read-only path field from a directory chooser. Gerar Arquivo checks the period, path
 * and species, then builds a MentorRunnable that reads the widgets, calls the service and is
 * handed to MainFrame. Inside that task, success and failure are reported by dialogs, and a
 * failing service call is also logged.
 */
package mentor.personalizacao.coosuiponte.geracaoxmlvendascliente;

import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorwebtasks.service.interfaces.ServiceTASKGeracaoArquivoXMLVendas;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;

public class GeracaoXMLVendasClienteFrame extends JPanel {

    private final TLogger logger = TLogger.get(this.getClass());

    public GeracaoXMLVendasClienteFrame() {
        // initComponents must run first because it creates pnlEspecie, which can only then be
        // given the species DAO.
        initComponents();
        pnlEspecie.setBaseDAO(CoreDAOFactory.getInstance().getDAOEspecie());
        putClientProperty("ACCESS", -10);
    }

    /**
     * Lays out the widgets on a GridBagLayout where gridy, not the order of the add calls, sets
     * the vertical order. The file panel sits at row 3, the Período label at 4, the period field
     * at 5, the species search at 6, the cooperativa flag at 7, the cooperado flag at 8 and the
     * generate button at 11.
     */
    private void initComponents() {

        txtPeriodo = new ContatoPeriodTextField();
        contatoLabel1 = new ContatoLabel();
        pnlArquivo = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtArquivo = new ContatoTextField();
        btnPesquisarArquivo = new ContatoButton();
        btnGerarArquivo = new ContatoButton();
        pnlEspecie = new SearchEntityFrame();
        chcVendasCooperado = new ContatoCheckBox();
        chcVendasCooperativa = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(txtPeriodo, gridBagConstraints);

        contatoLabel1.setText("Período");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        pnlArquivo.setBorder(BorderFactory.createTitledBorder(""));
        contatoLabel2.setText("Caminho onde será gerado o arquivo:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlArquivo.add(contatoLabel2, gridBagConstraints);

        // The field is not editable, so the Pesquisar handler is the only way to fill in the path.
        txtArquivo.setEditable(false);
        txtArquivo.setMinimumSize(new Dimension(450, 18));
        txtArquivo.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 0);
        pnlArquivo.add(txtArquivo, gridBagConstraints);

        btnPesquisarArquivo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarArquivo.setText("Pesquisar");
        btnPesquisarArquivo.setMinimumSize(new Dimension(115, 20));
        btnPesquisarArquivo.setPreferredSize(new Dimension(115, 20));
        btnPesquisarArquivo.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarArquivoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 5, 5);
        pnlArquivo.add(btnPesquisarArquivo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlArquivo, gridBagConstraints);

        btnGerarArquivo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png")));
        btnGerarArquivo.setText("Gerar Arquivo");
        btnGerarArquivo.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGerarArquivoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // A weighty of 1.0 on the last row gives it all spare vertical space, and the
        // FIRST_LINE_START anchor keeps the button at the top of that row. Together they keep the
        // form packed upward when the panel grows.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 0, 0);
        add(btnGerarArquivo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // A weightx of 1.0 gives column 0 all spare horizontal width. With the start anchor and no
        // fill, the widgets in that column stay aligned to the left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        add(pnlEspecie, gridBagConstraints);

        chcVendasCooperado.setText("Inserir no arquivo dados do acumulado de vendas cooperado a cooperado (pode ocasionar demora na geração do arquivo)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(chcVendasCooperado, gridBagConstraints);

        chcVendasCooperativa.setText("Inserir no arquivo dados acumulado das vendas da cooperativa no ano (pode ocasionar demora na geração do arquivo)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(chcVendasCooperativa, gridBagConstraints);
    }

    private void btnPesquisarArquivoActionPerformed(ActionEvent evt) {
        eventoBtnPesquisarActionPerformed();
    }

    private void btnGerarArquivoActionPerformed(ActionEvent evt) {
        gerarArquivo();
    }

    private void eventoBtnPesquisarActionPerformed() {
        String arquivo = "xml_ranking_clientes";
        // The suggested name "xml_ranking_clientes" is passed to the chooser, and the File it
        // returns is shown as an absolute path in the read-only field that gerarArquivo later
        // checks.
        File f = ContatoFileChooserUtilities.getDirectoryToSave(arquivo);
        txtArquivo.setText(f.getAbsolutePath());
    }

    private void gerarArquivo() {

        // The three checks run in the order period, path, species. Each shows one error and
        // returns before any task is built, so only the first missing input is reported per click.
        if (txtPeriodo.getPeriod() == null) {
            DialogsHelper.showError("Primeiro, informe o período!");
            return;
        }

        // A path that is blank after trimming is rejected, not just an empty one.
        if (txtArquivo.getText() == null || txtArquivo.getText().trim().length() == 0) {
            DialogsHelper.showError("Primeiro, informe o caminho onde será gerado o arquivo!");
            return;
        }

        if (pnlEspecie.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, informe a Espécie!");
            return;
        }

        // The task is named after this class's canonical name and given a description. Its run()
        // reads the form fields when it executes, not when the button is clicked.
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando arquivo XML") {

            @Override
            public void run() {
                ServiceTASKGeracaoArquivoXMLVendas service = ConfApplicationContext.getBean(ServiceTASKGeracaoArquivoXMLVendas.class);
                try {
                    // The arguments go in this order: path, period start, period end, logged
                    // company identifier, species identifier, cooperativa flag, cooperado flag.
                    // Both flags come from isSelectedFlag and so have the same type, which means
                    // swapping them would quietly exchange the two options.
                    service.gerarArquivoXML(txtArquivo.getText(), txtPeriodo.getInitialDate(), txtPeriodo.getFinalDate(), StaticObjects.getLogedEmpresa().getIdentificador(),
                            ((Especie) pnlEspecie.getCurrentObject()).getIdentificador(), chcVendasCooperativa.isSelectedFlag(), chcVendasCooperado.isSelectedFlag());
                    DialogsHelper.showInfo("Arquivo criado com sucesso!");
                } catch (Exception ex) {
                    // An exception from the service call ends the task here, with its message
                    // logged and shown, so no success dialog follows.
                    logger.error(ex.getMessage());
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };

        // The service is invoked only from run(). This method makes no service call itself and
        // only passes the task to MainFrame.registerStartMentorRunnable.
        MainFrame.getInstance().registerStartMentorRunnable(m);

    }

    private ContatoButton btnGerarArquivo;
    private ContatoButton btnPesquisarArquivo;
    private ContatoCheckBox chcVendasCooperado;
    private ContatoCheckBox chcVendasCooperativa;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel pnlArquivo;
    private SearchEntityFrame pnlEspecie;
    private ContatoTextField txtArquivo;
    private ContatoPeriodTextField txtPeriodo;

}
