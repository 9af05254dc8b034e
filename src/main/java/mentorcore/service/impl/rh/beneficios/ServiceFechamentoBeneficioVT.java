package mentorcore.service.impl.rh.beneficios;

import com.touchcomp.basementor.model.vo.BeneficioGeracaoVT;
import com.touchcomp.basementor.model.vo.GeracaoArquivoVT;
import com.touchcomp.basementor.model.vo.ImportacaoArquivoValeTransporte;
import com.touchcomp.basementor.model.vo.LinhaTransporteFechamento;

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

import static mentorcore.service.impl.rh.LayoutArquivo.alfa;
import static mentorcore.service.impl.rh.LayoutArquivo.num;
import static mentorcore.service.impl.rh.LayoutArquivo.valor;

/**
 * Transport vouchers (VT) closed for the collaborators and the credit file for the operator.
 */
public class ServiceFechamentoBeneficioVT extends CoreService {

    /**
     * The transport lines closed in the month of "periodo" whose operator is the one of the import
     * layout ("fornecedora"), with a value.
     */
    public List<LinhaTransporteFechamento> buscarColaboradoresImportacaoTxt(CoreRequestContext request) throws ExceptionService {
        Date periodo = request.getAttribute("periodo");
        ImportacaoArquivoValeTransporte fornecedora = request.getAttribute("fornecedora");
        Calendar c = Calendar.getInstance();
        c.setTime(periodo);
        c.set(Calendar.DAY_OF_MONTH, 1);
        Date inicio = c.getTime();
        c.add(Calendar.MONTH, 1);
        c.add(Calendar.MILLISECOND, -1);
        return CoreBdUtil.getInstance().getSession().createQuery("from LinhaTransporteFechamento l"
                + " where l.fechamentoColaboradorVT.fechamentoBeneficioVT.periodoFinalApuracao between :inicio and :fim"
                + " and l.itemLinha.linhaTransporte.operadoraLinha.pessoa = :operadora and l.valorTotal > 0"
                + " order by l.fechamentoColaboradorVT.colaborador.pessoa.nome")
                .setParameter("inicio", inicio)
                .setParameter("fim", c.getTime())
                .setParameter("operadora", fornecedora.getOperadora())
                .list();
    }

    /**
     * Writes the credit file ("file") of the record ("vo"): one line per benefit with the
     * registration, the name, the period and the value, and a trailer with the count and total.
     */
    public File gerarArquivoVt(CoreRequestContext request) throws ExceptionService {
        GeracaoArquivoVT vo = request.getAttribute("vo");
        File file = request.getAttribute("file");
        if (vo.getBeneficios().isEmpty()) {
            throw new ExceptionService("Nenhum benefício para gerar o arquivo.");
        }
        double total = 0.0;
        try (PrintWriter out = new PrintWriter(file, StandardCharsets.ISO_8859_1.name())) {
            for (BeneficioGeracaoVT b : vo.getBeneficios()) {
                out.print(alfa(b.getNumeroRegistro(), 10) + alfa(b.getNome(), 50)
                        + alfa(b.getPeriodo(), 7) + valor(b.getValorTransporte(), 12) + "\r\n");
                total += b.getValorTransporte() != null ? b.getValorTransporte() : 0.0;
            }
            out.print("9" + num(vo.getBeneficios().size(), 6) + valor(total, 15) + "\r\n");
        } catch (IOException ex) {
            throw new ExceptionService("Erro ao gravar o arquivo " + file + ": " + ex.getMessage(), ex);
        }
        return file;
    }
}
