/*
 * Edits news entries of type PortalNoticiasTouch and publishes them to an FTP server.
 * currentObjectToScreen and screenToCurrentObject move data between the form fields and
 * currentObject, which isValidBeforeSave and exibirConteudo then read, so the screen must be
 * copied into the object before validation. The menu option with id 1 downloads a fixed XML file
 * from a server the user picks and parses it into a DTOTempPortalNoticiasTouch. It then drops
 * expired entries, merges in the entries the service reports from getNaoPublicadas, and uploads
 * the result to the same remote path. The option with id 2 renders the current entry's resumo as
 * HTML in a dialog.
 */
package mentor.gui.frame.controleinterno.portalnoticias;

import com.touchcomp.basementor.model.vo.PortalNoticiasTouch;
import com.touchcomp.basementor.model.vo.ServidorFTP;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.jaxb.ExceptionJaxb;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.portalnoticiastouch.ServicePortalNoticiasTouchImpl;
import com.touchcomp.basementorservice.service.impl.servidorftp.ServiceServidorFTPImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.file.ToolFile;
import com.touchcomp.basementortools.tools.hexadecimal.ToolHexString;
import com.touchcomp.basementortools.tools.jaxb.ToolJaxb;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.touchvomodel.temp.portalnoticiastouch.DTOTempPortalNoticiasTouch;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import contatocore.exceptions.ContatoFTPException;
import contatocore.util.ContatoFTPUtilities;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

import mentor.dao.impl.DaoPortalNoticiasTouch;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.model.OptionMenu;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class PortalNoticiasFrame extends BasePanel implements OptionMenuClass {

    /**
     * Creates new form PortalNoticiasFrame
     */
    public PortalNoticiasFrame() {
        // initComponents creates every field, so it has to run before the setReadOnly calls below,
        // which would otherwise hit null references.
        initComponents();
        // The published flag and the registration date cannot be typed by the user; the date comes
        // from newAction or from a loaded record.
        chcPublicado.setReadOnly();
        txtDataCadastro.setReadOnly();
    }

    @Override
    public void currentObjectToScreen() {
        // With no current record the method returns without touching the fields, so they keep
        // whatever they showed before.
        PortalNoticiasTouch vo = (PortalNoticiasTouch) currentObject;
        if (vo != null) {
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDataExpira.setCurrentDate(vo.getDataExpiracao());
            txtDescricao.setText(vo.getDescricao());
            txtIdentificador.setLong(vo.getIdentificador());
            txtResumo.setText(vo.getResumo());
            txtUrl.setText(vo.getUrl());
            chcPublicado.setSelectedFlag(vo.getPublicado());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built on every call; the identifier is read back from the field, so an
        // entry that was loaded keeps its id when saved.
        PortalNoticiasTouch vo = new PortalNoticiasTouch();
        vo.setDataExpiracao(txtDataExpira.getCurrentDate());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setIdentificador(txtIdentificador.getIdentificador());
        vo.setResumo(txtResumo.getText());
        vo.setUrl(txtUrl.getText());
        // The read-only checkbox is still read back here, so the stored published flag travels
        // through the form unchanged.
        vo.setPublicado(chcPublicado.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new DaoPortalNoticiasTouch();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in order Descrição, Resumo, expiry date; the first empty one shows its
        // message and stops the save. URL and registration date are not checked.
        PortalNoticiasTouch vo = (PortalNoticiasTouch) currentObject;
        if (!validAndShowInfo(vo.getDescricao(), "Campo Descricao e obrigatorio.")) {
            return false;
        }
        if (!validAndShowInfo(vo.getResumo(), "Campo Resumo e obrigatorio.")) {
            return false;
        }
        if (!validAndShowInfo(vo.getDataExpiracao(), "Campo Data em que expira é obrigatório.")) {
            return false;
        }
        return true;
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        // Only the registration date is filled for a new entry; the remaining fields are left as
        // the base panel prepares them.
        txtDataCadastro.setCurrentDate(new Date());
    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    @Override
    public List getOptions() {
        // The ids given here are the values processOption compares against.
        return ToolMethods.toList(
                new OptionMenu().setIdOption(1).setTexto("Sincronizar Noticias"),
                new OptionMenu().setIdOption(2).setTexto("Exibir Conteúdo"));
    }

    @Override
    public void processOption(OptionMenu option) {
        // Two separate checks; an option id other than 1 or 2 does nothing.
        if (option.getIdOption() == 1) {
            sincronizarNoticias();
        }
        if (option.getIdOption() == 2) {
            exibirConteudo();
        }
    }

    private void sincronizarNoticias() {
        try {
            // Every registered FTP server is offered in a choice dialog; if the user cancels, the
            // method returns before any download happens.
            List<ServidorFTP> server = Context.get(ServiceServidorFTPImpl.class).findAll();
            ServidorFTP sel = (ServidorFTP) DialogsHelper.showInputDialog("Selecione um servidor", null, server.toArray());
            if (sel == null) {
                return;
            }
            File arquivoConf = downloadArquivo(sel);
            String data = ToolFile.getConteudoArquivo(arquivoConf);
            DTOTempPortalNoticiasTouch configuracao = new DTOTempPortalNoticiasTouch();
            // An empty downloaded file leaves the freshly built DTO in place instead of parsing,
            // so synchronization starts from that empty configuration.
            if (TMethods.isStrWithData(data)) {
                configuracao = (DTOTempPortalNoticiasTouch) ToolJaxb.toObject(ToolFile.getConteudoArquivo(arquivoConf), DTOTempPortalNoticiasTouch.class);
            }
            // The local copy is no longer needed once its content has been parsed into
            // configuracao.
            arquivoConf.delete();

            // Expired entries are removed before the merge, so an unpublished entry whose expiry
            // has already passed is still added to the uploaded file; the upload only runs if both
            // previous steps succeed.
            removerNoticiasExpiradas(configuracao);
            adicionarNoticiasNaoPublicadas(configuracao);
            enviarNoticias(sel, configuracao);
            DialogsHelper.showInfo("Feito!");
        } catch (Exception ex) {
            TLogger.get(this.getClass()).error(ex);
            DialogsHelper.showError("Erro ao buscar os dados " + ex.getMessage());
        }
    }

    private File downloadArquivo(ServidorFTP server) throws IOException, ContatoFTPException {
        // The temporary file is marked for deletion at exit in case the explicit delete after
        // parsing is never reached.
        File tmp = File.createTempFile("portal_noticias", ".xml");
        tmp.deleteOnExit();
        // The remote file path is fixed and matches the directory and file name that
        // enviarNoticias uploads to, so the next synchronization reads what this one wrote.
        new ContatoFTPUtilities().downloadFileFTP(server.getEndereco(), tmp.getAbsolutePath(),
                "/mentor/portal_noticias/portal_noticias.xml",
                server.getUsuario(), server.getSenha());
        return tmp;
    }

    private void adicionarNoticiasNaoPublicadas(DTOTempPortalNoticiasTouch configuracao) {
        ServicePortalNoticiasTouchImpl service = getBean(ServicePortalNoticiasTouchImpl.class);
        List<PortalNoticiasTouch> nots = service.getNaoPublicadas();
        for (PortalNoticiasTouch not : nots) {
            // Entries are matched by identificador through ToolMethods.isEquals, taking the first
            // hit. Example: the file holds ids 5 and 7 and the service returns 7 and 9; entry 7 is
            // overwritten, 9 is appended as a new entry and 5 stays as it was.
            Optional<DTOTempPortalNoticiasTouch.DTONoticia> found = configuracao.getNoticias().stream()
                    .filter(i -> ToolMethods.isEquals(i.getNoticia().getIdentificador(), not.getIdentificador())).findFirst();
            DTOTempPortalNoticiasTouch.DTONoticia d;
            if (!found.isPresent()) {
                // A new entry needs its inner DTONoticiaInfo created before the setters below can
                // be applied to it.
                d = new DTOTempPortalNoticiasTouch.DTONoticia();
                d.setNoticia(new DTOTempPortalNoticiasTouch.DTONoticiaInfo());
                configuracao.getNoticias().add(d);
            } else {
                d = found.get();
            }
            d.getNoticia().setDataCadastro(not.getDataCadastro());
            d.getNoticia().setDataExpiracao(not.getDataExpiracao());
            d.getNoticia().setDescricao(not.getDescricao());
            d.getNoticia().setIdentificador(not.getIdentificador());
            // Only the resumo is written hex-encoded; the other fields go into the XML as they
            // are. The local records are not marked as published here.
            d.getNoticia().setResumo(ToolHexString.encodeToHex(not.getResumo()));
            d.getNoticia().setUrl(not.getUrl());
        }
    }

    private void removerNoticiasExpiradas(DTOTempPortalNoticiasTouch configuracao) {
        // Entries with no expiry date are always kept; any entry whose expiry lies before the
        // current moment is dropped, for example one that expired yesterday.
        configuracao.getNoticias().removeIf(i -> i.getNoticia().getDataExpiracao() != null && i.getNoticia().getDataExpiracao().before(new Date()));
    }

    private void enviarNoticias(ServidorFTP sel, DTOTempPortalNoticiasTouch configuracao) throws ContatoFTPException, ExceptionJaxb, ExceptionIO {
        File arquivoConf = ToolFile.createTempFile("portal_noticias", ".xml");
        // The configuration is serialized with JAXB and written as UTF-8 bytes before the upload
        // reads the file from disk.
        ToolFile.writeBytesOnFile(arquivoConf, ToolJaxb.toXMl(configuracao, true).getBytes(StandardCharsets.UTF_8));
        System.out.println(arquivoConf);
        // Uploads the local file into the fixed remote directory under the name
        // portal_noticias.xml, the same path that downloadArquivo reads.
        new ContatoFTPUtilities().useFTP(sel.getEndereco(),
                "/mentor/portal_noticias/",
                arquivoConf.getAbsolutePath(),
                "portal_noticias.xml",
                sel.getUsuario(),
                sel.getSenha());
        // If the upload throws, this delete is not reached and the exception goes back to
        // sincronizarNoticias.
        arquivoConf.delete();
    }

    private void exibirConteudo() {
        PortalNoticiasTouch vo = (PortalNoticiasTouch) currentObject;
        // Without a current record there is no content to show, so no dialog is opened.
        if (vo == null) {
            return;
        }
        // The resumo text is passed to the pane as HTML and cannot be edited in the dialog.
        JEditorPane edit1 = new javax.swing.JEditorPane("text/html", vo.getResumo());
        edit1.setEditable(false);
        ContatoDialog cd = new ContatoDialog();
        cd.setContentPane(edit1);
        cd.setLocationRelativeTo(null);
        // The dialog always opens at this fixed size regardless of the content length.
        cd.setSize(1074, 780);
        cd.setVisible(true);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        txtDataCadastro = new ContatoDateTimeTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtResumo = new ContatoTextArea();
        txtDescricao = new ContatoTextField();
        txtUrl = new ContatoTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtDataExpira = new ContatoDateTimeTextField();
        chcPublicado = new ContatoCheckBox();

        // All widgets are placed on one GridBagLayout; row 1 holds identifier, expiry date,
        // registration date and published flag at columns 0 to 3, and the text fields below span
        // 11 columns.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel1.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        // This label and the other labels added without gridx or gridy keep GridBagConstraints'
        // relative defaults, so their position depends on the order in which they are added.
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("URL");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Resumo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        txtResumo.setColumns(20);
        txtResumo.setRows(5);
        // The Resumo text area sits inside a scroll pane, so long text scrolls instead of growing
        // the form.
        jScrollPane1.setViewportView(txtResumo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The scroll pane takes weight on both axes, so it is the component that absorbs extra
        // space when the panel is resized.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        // Designer placeholder text; currentObjectToScreen replaces it when a record is loaded.
        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtDescricao, gridBagConstraints);

        txtUrl.setText("contatoTextField2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtUrl, gridBagConstraints);

        // Designer placeholder text; setLong in currentObjectToScreen overwrites it with the
        // record's identifier.
        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel5.setText("Expira em");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Data Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtDataExpira, gridBagConstraints);

        chcPublicado.setText("Publicado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        // The checkbox uses default constraints apart from its grid cell, so it is centred in that
        // cell without insets.
        add(chcPublicado, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoCheckBox chcPublicado;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private JScrollPane jScrollPane1;
    /**
     * Read-only in the form; filled by newAction for new entries or from the loaded record.
     */
    private ContatoDateTimeTextField txtDataCadastro;
    private ContatoDateTimeTextField txtDataExpira;
    private ContatoTextField txtDescricao;
    /**
     * Read with getIdentificador when saving and written with setLong when a record is shown.
     */
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtResumo;
    private ContatoTextField txtUrl;
    // End of variables declaration//GEN-END:variables
}
