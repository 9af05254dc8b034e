/*
 * Generates a Homolognet XML file for the rescisão that is currently open in the main window's
 * body panel. The button calls gerarArquivoHomolognet. That method loads the colaborador's
 * salaries, vacations, earlier vacation updates and leaves, and merges the earlier updates into
 * the vacation list as new FeriasColaborador objects. It sorts that list and hands everything,
 * with the two checkbox flags, to the service that builds an Empregador. The Empregador is
 * marshalled to XML, parsed with JDOM and written to a file the user picks. Each checked exception
 * type is logged and shown to the user.
 */
package mentor.gui.frame.rh.recisao.homolognet;

import com.touchcomp.basementor.model.vo.ColaboradorDadosFerias;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.PeriodoAqFeriasColab;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.Collections;
import java.util.List;

import javax.swing.ImageIcon;
import javax.xml.bind.JAXBException;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionFileManipulation;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.rh.homolognet.Empregador;
import mentorcore.utilities.CoreUtilityFactory;

import org.jdom2.JDOMException;

import utilities.MarshallerUtil;

/**
 * Panel with two option checkboxes and a button that triggers the file generation.
 */
public class GeracaoArquivoHomolognetFrame extends javax.swing.JPanel {
    private TLogger logger = TLogger.get(GeracaoArquivoHomolognetFrame.class);

    public GeracaoArquivoHomolognetFrame() {
        initComponents();
    }

    private void initComponents() {
        chkComprovacaoEmprego = new ContatoCheckBox();
        chkDispensandoAviso = new ContatoCheckBox();
        contatoButton1 = new ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        chkComprovacaoEmprego.setText("Comprovação de Empregado Durante o Aviso?");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;

        add(chkComprovacaoEmprego, gridBagConstraints);

        chkDispensandoAviso.setText("Colaborador Dispensado do Aviso ?");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;

        add(chkDispensandoAviso, gridBagConstraints);

        contatoButton1.setIcon(new ImageIcon(ImageProviderFact.get().getImageUpdate()));
        contatoButton1.setText("Gerar Arquivo");
        contatoButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(15, 0, 0, 0);

        add(contatoButton1, gridBagConstraints);
    }

    /**
     * Button handler; all work and error handling happen in gerarArquivoHomolognet.
     */
    private void contatoButton1ActionPerformed(ActionEvent evt) {
        gerarArquivoHomolognet();
    }

    private void gerarArquivoHomolognet() {
        try {
            // The casts require the body panel's content to be a BasePanel whose current object is
            // a Recisao; an empty selection yields null and is handled just below.
            Recisao rescisao = (Recisao)((BasePanel)MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            if (rescisao == null) {
                DialogsHelper.showError("Primeiro, pesquise uma rescisão.");
                return;
            }
            // This context carries only the colaborador and is reused for all four queries that
            // follow.
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("colaborador", rescisao.getColaborador());

            List colaboradorSalario = (List)ServiceFactory.getColaboradorService().execute(r, "getColaboradorSalario");
            List feriasMentor = (List)ServiceFactory.getColaboradorService().execute(r, "getFeriasColaborador");
            List atualizacaoFeriasAnteriores = (List)CoreServiceFactory.getServiceAtualizacaoCTPS().execute(r, "buscarAtualizacaoFeriasAnteriores");
            List afastamentoColaborador = (List) CoreServiceFactory.getServiceAtualizacaoCTPS().execute(r, "findAfastamentoColaborador");

            // Earlier vacation records arrive as ColaboradorDadosFerias and are converted so they
            // share one list with the stored vacations; this adds to the list returned by the
            // service, so that list must accept additions.
            for (Object obj : atualizacaoFeriasAnteriores) {
                ColaboradorDadosFerias vo = (ColaboradorDadosFerias)obj;
                FeriasColaborador ferias = createFeriasColaborador(vo);
                feriasMentor.add(ferias);
            }

            // Sorting after the merge puts stored and converted vacations into one sequence
            // ordered by enjoyment start.
            feriasMentor = ordenarFerias(feriasMentor);


            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("afastamentosColaboradores", afastamentoColaborador);
            request.setAttribute("feriasMentor", feriasMentor);
            request.setAttribute("salariosColaborador", colaboradorSalario);
            request.setAttribute("rescisao", rescisao);
            request.setAttribute("empresaRh", StaticObjects.getEmpresaRh());
            // Both checkbox choices reach the service as the int value of each box's flag, not as
            // booleans.
            request.setAttribute("comprovacaoEmprego", chkComprovacaoEmprego.isSelectedFlag().intValue());
            request.setAttribute("dispensadoAviso", chkDispensandoAviso.isSelectedFlag().intValue());
            Empregador empregador = (Empregador)CoreServiceFactory.getServiceCriacaoHomolognet().execute(request, "criacaoXmlHomolognet");
            org.jdom2.input.SAXBuilder builder = new org.jdom2.input.SAXBuilder();

            // Parsing the marshalled string runs before the file chooser opens, so XML that JDOM
            // rejects aborts with a JDOMException before anything is written.
            String xml = MarshallerUtil.mashall(empregador);
            // The string is parsed through a Reader, so no byte charset conversion is involved.
            org.jdom2.Document doc = builder.build(new StringReader(xml));

            org.w3c.dom.Document docOut = new org.jdom2.output.DOMOutputter().output(doc);

            docOut.getDocumentElement();

            // The suggested file name comes from the file utility, built from the base
            // "homolognet" and the "xml" extension, and the user chooses where to save it.
            File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName("homolognet", "xml"));
            // The file receives the marshalled string itself, not the parsed JDOM or DOM document.
            CoreUtilityFactory.getUtilityFile().writeStringInFile(f.getAbsolutePath(), xml);
            DialogsHelper.showInfo("XML criado com sucesso!");
        } catch (ExceptionFileManipulation ex) {
            // File-write failures are logged and reported, and the success message is not shown.
            logger.error(ex, ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (JDOMException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (IOException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (JAXBException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex){
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Copies the enjoyment dates, acquisition-period dates and absence count into a new
     * FeriasColaborador; the absence count must be non-null because longValue is called on it.
     */
    private FeriasColaborador createFeriasColaborador(ColaboradorDadosFerias vo) {
        FeriasColaborador ferias        = new FeriasColaborador();
        ferias.setDataGozoInicial(vo.getInicioGozoFerias());
        ferias.setDataGozoFinal(vo.getFimGozoFerias());
        PeriodoAqFeriasColab       periodo     = new PeriodoAqFeriasColab();
        periodo.setDataInicial(vo.getDataInicioPeriodo());
        periodo.setDataFinal(vo.getDataFimPeriodo());
        ferias.setDiasFaltosos(vo.getNumeroFaltas().longValue());
        ferias.setPeriodoAqFeriasColab(periodo);
        return ferias;
    }

    /**
     * Sorts the given list in place by ascending getDataGozoInicial and returns that same list; a
     * null list returns null. Each element must be a FeriasColaborador with a non-null start date.
     * For example, a vacation starting in July of one year sorts ahead of one starting in March of
     * the next.
     */
    private List ordenarFerias(List lista) {
        if (lista != null) {
            Collections.sort(lista, new java.util.Comparator() {

                public int compare(Object o1, Object o2) {
                    FeriasColaborador ferias1 = (FeriasColaborador) o1;
                    FeriasColaborador ferias2 = (FeriasColaborador) o2;
                    return ((ferias1.getDataGozoInicial()).compareTo(ferias2.getDataGozoInicial()));
                }
            });
            return lista;
        }
        return null;
    }
    /**
     * Checkbox for proof of new employment during the notice period.
     */
    private ContatoCheckBox chkComprovacaoEmprego;
    private ContatoCheckBox chkDispensandoAviso;
    private ContatoButton contatoButton1;
}
