/*
 * A Swing panel that exports a CSV file covering a chosen date range into a chosen directory. The
 * constructor builds the form, restores the last export directory from MentorProperties and
 * prefills the range with the previous half-year. The panel is the single action listener for both
 * buttons. The search button picks a directory and saves it. The generate button validates the
 * range, asks the IMASICCA generation service for the file text for the logged company, and writes
 * that text out. Failures from the service or the file system are logged and shown in an error
 * dialog instead of being thrown.
 */
package mentor.gui.frame.agronegocio.geracaoarquivoimasicca;

import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.util.properties.MentorProperties;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

public class GeracaoArquivoIMASICCAFrame extends JPanel implements ActionListener {
        

    /**
     * Records the exception class and stack trace for service and file failures before the user
     * sees the error dialog.
     */
    private TLogger logger = TLogger.get(this.getClass());
    
    private ContatoButton btnGerarArquivo;
    private ContatoSearchButton btnPesquisarLocalGeracaoArquivo;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblLocalGeracaoArquivo;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtLocalGeracaoArquivo;
    
    

    public GeracaoArquivoIMASICCAFrame() {
        initComponents();
        this.putClientProperty("ACCESS", -10);
        // Restores the directory saved by btnPesquisarDiretorioActionPerformed, so the user does
        // not have to pick it again each session.
        txtLocalGeracaoArquivo.setText(MentorProperties.getInstance().getLastDirectoryExportIMASICCA());
        btnPesquisarLocalGeracaoArquivo.addActionListener(this);
        btnGerarArquivo.addActionListener(this);
        // Must run after initComponents, because it writes into the date fields created there.
        buscarAutomaticamenteDataSemestral();
    }

    // Preenche o periodo com o semestre anterior ao atual
    private void buscarAutomaticamenteDataSemestral(){
        // getMonth is zero-based, so months 0 to 5 (January to June) select last year's second
        // half, and July onward selects this year's first half.
        if(new Date().getMonth() < 6){
            // The deprecated Date constructor takes years since 1900 and a zero-based month, so
            // month 6 is July and getYear()-1 is last year. Together with the next line, the range
            // runs from July 1 to December 31.
            txtDataInicial.setCurrentDate(new Date(new Date().getYear()-1, Integer.parseInt("06"), Integer.parseInt("01")));
            txtDataFinal.setCurrentDate(new Date(new Date().getYear()-1, Integer.parseInt("11"), Integer.parseInt("31")));
        } else {
            // Month 0 day 1 is January 1 and month 5 day 30 is June 30 of the current year; for
            // example, a run in September gets January 1 to June 30.
            txtDataInicial.setCurrentDate(new Date(new Date().getYear(), Integer.parseInt("00"), Integer.parseInt("01")));
            txtDataFinal.setCurrentDate(new Date(new Date().getYear(), Integer.parseInt("05"), Integer.parseInt("30")));
        }
    }
    
    private void initComponents() {

        lblDataInicial = new ContatoLabel();
        lblDataFinal = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        lblLocalGeracaoArquivo = new ContatoLabel();
        txtLocalGeracaoArquivo = new ContatoTextField();
        btnPesquisarLocalGeracaoArquivo = new ContatoSearchButton();
        btnGerarArquivo = new ContatoButton();

        setLayout(new GridBagLayout());

        lblDataInicial.setText("Data Inicial");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // The labels set no gridx or gridy, so GridBagLayout places them relatively on row 0: Data
        // Inicial in column 0 and Data Final in column 1, directly above their fields.
        add(lblDataInicial, gridBagConstraints);

        lblDataFinal.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataFinal, gridBagConstraints);

        lblLocalGeracaoArquivo.setText("Local de Geração do Arquivo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblLocalGeracaoArquivo, gridBagConstraints);

        // The field is read-only, so the directory can only come from the chooser or from the
        // saved property.
        txtLocalGeracaoArquivo.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtLocalGeracaoArquivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weightx 1.0 on the last column takes all the spare width, which keeps the form packed to
        // the left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(btnPesquisarLocalGeracaoArquivo, gridBagConstraints);

        btnGerarArquivo.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnGerarArquivo.setText("Gerar Arquivo");
        btnGerarArquivo.setMinimumSize(new Dimension(125, 20));
        btnGerarArquivo.setPreferredSize(new Dimension(125, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        // weighty 1.0 on the bottom row takes the spare height, while PAGE_START keeps the button
        // just under the fields and centred across the two date columns.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(btnGerarArquivo, gridBagConstraints);

    }                        


    @Override
    public void actionPerformed(ActionEvent e) {
        // Both buttons share this listener, so the event source decides which action runs.
        if (e.getSource().equals(btnPesquisarLocalGeracaoArquivo)) {
            btnPesquisarDiretorioActionPerformed();
        } else if (e.getSource().equals(btnGerarArquivo) && validarData()) {            
            gerarArquivoImaSicca();
        }
    }
    
    private void btnPesquisarDiretorioActionPerformed() {
        // Returns null when the chooser is cancelled, which leaves both the current directory and
        // the saved property unchanged.
        File selected = ContatoFileChooserUtilities.getDirectoryToSave("geracao_arquivo");
        if (selected != null) {
            txtLocalGeracaoArquivo.setText(selected.getAbsolutePath());
            // Saves the choice, so the next constructor call shows it again.
            MentorProperties.getInstance().setLastDirectoryExportIMASICCA(txtLocalGeracaoArquivo.getText());
        }
    }
    
    private boolean validarData(){
        // before is a strict comparison, so equal start and end dates pass and a single-day range
        // is accepted.
        if(txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())){
            DialogsHelper.showError("Data Inicial não pode ser maior que Data Final!");
            return false;
        }
        return true;
    }
    
    private void gerarArquivoImaSicca(){
        try {
            // Packs the validated range and the logged company into the request for the
            // gerarArquivoImaSICCA operation. The operation's result is cast to String and treated
            // as the whole file text.
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
            request.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            String conteudo = (String)CoreServiceFactory.getServiceGeracaoArqIMASICCA().execute(request, "gerarArquivoImaSICCA");
            // Reached only when the service returns without ExceptionService, so nothing is
            // written when generation fails.
            salvarArquivoDiretorio(conteudo);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar IMA SICCA: \n" + ex.getMessage());            
        }
    }
    
    private void salvarArquivoDiretorio(String conteudo){
        PrintWriter writer = null;
        try {
            String dtIn = DateUtil.dateToStr(txtDataInicial.getCurrentDate(), "dd_MM_yyyy");
            String dtFim = DateUtil.dateToStr(txtDataFinal.getCurrentDate(), "dd_MM_yyyy");
            // The name joins both dates in dd_MM_yyyy form with an underscore; for example, a July
            // 1 to December 31 range gives 01_07_yyyy_31_12_yyyy.csv. Exporting the same range
            // again therefore truncates and overwrites the earlier file.
            String arquivo = txtLocalGeracaoArquivo.getText() + File.separator + dtIn + "_" + dtFim + ".csv";
            // Throws FileNotFoundException when the file cannot be created or opened, for example
            // when the directory no longer exists. The catch below logs the exception and shows
            // its message.
            writer = new PrintWriter(arquivo);
            writer.append(conteudo);
            // PrintWriter swallows write errors; checkError() flushes the content and reports
            // whether any write failed, so success is only shown when it returns false.
            if (writer.checkError()) {
                DialogsHelper.showError("Erro ao gravar o arquivo: " + arquivo);
            } else {
                DialogsHelper.showInfo("Arquivo gerado com sucesso!");
            }
        } catch (FileNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } finally{
            // writer stays null if the constructor threw, so close runs only on an opened writer.
            // This releases the file on both the success path and the error path.
            if (writer != null) {
                writer.close();
            }
        }
    }

    
                  
}
