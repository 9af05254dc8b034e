package mentorcore.service.impl.rh.beneficios;

import com.touchcomp.basementor.model.vo.BeneficioGeracaoVA;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FechamentoVAColaborador;
import com.touchcomp.basementor.model.vo.FornecedoraTicketAlimentacao;
import com.touchcomp.basementor.model.vo.GeracaoArquivoVA;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;

import static mentorcore.service.impl.rh.LayoutArquivo.alfa;
import static mentorcore.service.impl.rh.LayoutArquivo.data;
import static mentorcore.service.impl.rh.LayoutArquivo.num;
import static mentorcore.service.impl.rh.LayoutArquivo.valor;

/**
 * Meal and food vouchers (VA/VR, basic basket) closed for the collaborators, and the order file
 * sent to the voucher supplier.
 */
public class ServiceFechamentoBeneficioVA extends CoreService {

    private static final short TODOS = 3;

    /**
     * The collaborators' voucher closings of the month of "periodo", of the company ("empresa", or
     * all when "todasEmpresas" is 1), of the supplier ("fornecedora") and kind ("tipoArquivo": 0
     * meal, 1 food, 2 basket, 3 all), with a value and not yet in another file.
     */
    public List<FechamentoVAColaborador> findBeneficiosGeracaoVA(CoreRequestContext request) throws ExceptionService {
        Date periodo = request.getAttribute("periodo");
        Empresa empresa = request.getAttribute("empresa");
        Short todasEmpresas = request.getAttribute("todasEmpresas");
        Short tipoArquivo = request.getAttribute("tipoArquivo");
        FornecedoraTicketAlimentacao fornecedora = request.getAttribute("fornecedora");
        boolean porEmpresa = todasEmpresas == null || todasEmpresas != 1;
        boolean porTipo = tipoArquivo != null && tipoArquivo != TODOS;
        Calendar c = Calendar.getInstance();
        c.setTime(periodo);
        c.set(Calendar.DAY_OF_MONTH, 1);
        Date inicio = c.getTime();
        c.add(Calendar.MONTH, 1);
        c.add(Calendar.MILLISECOND, -1);
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from FechamentoVAColaborador f"
                + " where f.fechamentoVA.periodoFinalApuracao between :inicio and :fim"
                + (porEmpresa ? " and f.fechamentoVA.empresa = :empresa" : "")
                + (fornecedora != null ? " and f.fornecedorTicket = :fornecedora" : "")
                + (porTipo ? " and f.tipoTicket = :tipo" : "")
                + " and f.valorTotal > 0"
                + " and not exists (select b.identificador from BeneficioGeracaoVA b where b.fechamento = f)"
                + " order by f.colaborador.pessoa.nome")
                .setParameter("inicio", inicio)
                .setParameter("fim", c.getTime());
        if (porEmpresa) {
            q.setParameter("empresa", empresa);
        }
        if (fornecedora != null) {
            q.setParameter("fornecedora", fornecedora);
        }
        if (porTipo) {
            q.setParameter("tipo", tipoArquivo);
        }
        return q.list();
    }

    /**
     * Writes the order file ("arquivo") of the record ("vo"): a header with the company, the
     * agreement number, the scheduled credit date, the group and the kind; one line per benefit not
     * deactivated (CPF, name, birth date, registration, cost centre, value); a trailer with the
     * count and the total.
     */
    public File gerarArquivoFechamentoVA(CoreRequestContext request) throws ExceptionService {
        File arquivo = request.getAttribute("arquivo");
        GeracaoArquivoVA vo = request.getAttribute("vo");
        int linhas = 0;
        double total = 0.0;
        try (PrintWriter out = new PrintWriter(arquivo, StandardCharsets.ISO_8859_1.name())) {
            out.print("0" + num(vo.getEmpresa().getPessoa().getComplemento().getCnpj(), 14)
                    + alfa(vo.getEmpresa().getPessoa().getNome(), 50) + alfa(vo.getNumeroConvenio(), 20)
                    + data(vo.getDataAgendamento()) + num(vo.getTipoGrupo() != null ? vo.getTipoGrupo() : 1, 1)
                    + num(vo.getTipoArquivo() != null ? vo.getTipoArquivo() : 0, 1) + "\r\n");
            for (BeneficioGeracaoVA b : vo.getBeneficios()) {
                if (b.getDesativar() != null && b.getDesativar() == 1) {
                    continue;
                }
                FechamentoVAColaborador f = b.getFechamento();
                Colaborador c = f.getColaborador();
                double v = f.getValorTotal() != null ? f.getValorTotal() : 0.0;
                out.print("1" + num(c.getPessoa().getComplemento().getCnpj(), 11) + alfa(c.getPessoa().getNome(), 50)
                        + data(c.getPessoa().getComplemento().getDataNascimento()) + alfa(c.getNumeroRegistro(), 10)
                        + alfa(f.getCentroCusto() != null ? f.getCentroCusto().getCodigo() : "", 10)
                        + num(f.getTipoTicket() != null ? f.getTipoTicket() : 0, 1) + valor(v, 12) + "\r\n");
                linhas++;
                total += v;
            }
            out.print("9" + num(linhas, 6) + valor(total, 15) + "\r\n");
        } catch (IOException ex) {
            throw new ExceptionService("Erro ao gravar o arquivo " + arquivo + ": " + ex.getMessage(), ex);
        }
        if (linhas == 0) {
            throw new ExceptionService("Nenhum benefício ativo para gerar o arquivo.");
        }
        return arquivo;
    }
}
