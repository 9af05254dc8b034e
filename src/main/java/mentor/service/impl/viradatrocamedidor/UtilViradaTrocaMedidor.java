/*
 * Records a meter rollover or meter replacement for an asset and its direct sub-assets. For each
 * of these assets that has the request's control-point type, it writes two readings through
 * ServiceColetaImpl. The first is a closing reading chained to the asset's previous one. The
 * second is an opening reading for the new meter chained to that closing reading. Each saved
 * reading is appended to the request's coletaFinal and coletaNovoMedidor lists, and the
 * ViradaTrocaMedidor is saved last with those lists filled.
 */
package mentor.service.impl.viradatrocamedidor;

import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.ViradaTrocaMedidor;
import com.touchcomp.basementorservice.service.impl.coleta.ServiceColetaImpl;
import com.touchcomp.basementorspringcontext.Context;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.StaticObjects;
import mentor.utilities.coleta.ColetaUtilities;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;

public class UtilViradaTrocaMedidor {

    static ViradaTrocaMedidor saveViradaTrocaMedidor(ViradaTrocaMedidor viradaTrocaMedidor) throws ExceptionService, ExceptionDatabase {

        ViradaTrocaMedidor vo = viradaTrocaMedidor;

        // A new instance is created for every matching asset, so each saveOrUpdate
        // stores a separate object.
        Coleta coletaFinal = new Coleta();
        Coleta coletaAnterior = new Coleta();

        List<Equipamento> ativos = new ArrayList<>();
        // The main asset comes first, then only the direct children of its relations;
        // grandchildren are not reached.
        ativos.add(vo.getAtivo());
        if(vo.getAtivo().getAtivos() != null){
            vo.getAtivo().getAtivos().forEach(re -> ativos.add(re.getEquipamentoFilho()));
        }

        for (Equipamento ativo : ativos) {
            // Only assets that pass containsTipoPontoControle for the request's control-point type
            // get readings; others are skipped silently.
            if (ColetaUtilities.containsTipoPontoControle(ativo.getTipoPontoControleAtivo(), vo.getTipoPontoControle())) {
                coletaFinal = new Coleta();
                coletaFinal.setTipoPontoControle(vo.getTipoPontoControle());
                coletaFinal.setAtivo(ativo);
                coletaFinal.setDataCadastro(new Date());
                coletaFinal.setDataHoraColeta(vo.getDataHoraColetaFinal());
                coletaFinal.setValorColeta(viradaTrocaMedidor.getValorColetaFinal());
                ServiceColetaImpl service = Context.get(ServiceColetaImpl.class);
                // The result is dereferenced at once, so every matching asset needs an earlier
                // reading for this control point; a null here throws NullPointerException.
                coletaAnterior = service.findColetaAnterior(ativo, vo.getTipoPontoControle());
                coletaFinal.setColetaAnterior(coletaAnterior);
                coletaFinal.setNumeroColeta(coletaAnterior.getNumeroColeta() +1);
                coletaFinal.setEmpresa(StaticObjects.getLogedEmpresa());
                // The accumulated value adds the difference since the previous reading. For
                // example, with previous value 1000 and previous accumulated value 5000, a final
                // value of 1200 gives 5000 + 200 = 5200; intValue drops any fractional part.
                coletaFinal.setValorAcumulado(coletaFinal.getValorColeta().intValue() - coletaAnterior.getValorColeta().intValue() + coletaAnterior.getValorAcumulado().intValue());
                // Type 0 is labelled "Virada"; any other value is labelled "Troca".
                coletaFinal.setDescricao("Coleta final " + (vo.getTipo()==0 ? "Virada":"Troca") + " de Medidor para o Ativo : " + ativo.getIdentificador() + "-" + ativo.getNome());
                Coleta coletaFinalSalva = service.saveOrUpdate(coletaFinal);
                vo.getColetaFinal().add(coletaFinalSalva);

                // Nova coleta com o novo medidor
                Coleta coletaNovoMedidor = new Coleta();
                coletaNovoMedidor.setDataCadastro(new Date());
                // getDataHoraNovoMedidor must be non-null; its milliseconds are copied into a
                // Timestamp.
                coletaNovoMedidor.setDataHoraColeta(new Timestamp(vo.getDataHoraNovoMedidor().getTime()));
                coletaNovoMedidor.setTipoPontoControle(coletaFinalSalva.getTipoPontoControle());
                coletaNovoMedidor.setAtivo(coletaFinalSalva.getAtivo());
                coletaNovoMedidor.setValorColeta(vo.getValorColetaNovoMedidor());
                // The numbering continues after the closing reading: if the previous reading was
                // number 7, the closing one is 8 and this one is 9.
                coletaNovoMedidor.setNumeroColeta(coletaFinalSalva.getNumeroColeta() + 1);
                coletaNovoMedidor.setColetaAnterior(coletaFinalSalva);
                coletaNovoMedidor.setEmpresa(StaticObjects.getLogedEmpresa());
                // The accumulated value is carried over unchanged, so the new meter's starting
                // value is not treated as consumption.
                coletaNovoMedidor.setValorAcumulado(coletaFinalSalva.getValorAcumulado());
                coletaNovoMedidor.setDescricao("Nova coleta "+ (vo.getTipo()==0 ? "Virada":"Troca") +" de Medidor para o Ativo : " + ativo.getIdentificador() + "-" + ativo.getNome());
                Coleta coletaNovoMedidorSalva = service.saveOrUpdate(coletaNovoMedidor);
                vo.getColetaNovoMedidor().add(coletaNovoMedidorSalva);
            }
        }

        // Saved after the loop so that the record is stored together with all readings added to
        // its two lists.
        ViradaTrocaMedidor toReturn = (ViradaTrocaMedidor) DAOFactory.getInstance().getDAOViradaTrocaMedidor().saveOrUpdate(vo);

        return toReturn;
    }
}
