package mentor.service.impl.dirf.util;

import com.touchcomp.basementor.model.vo.ArquivoDirf;
import com.touchcomp.basementor.model.vo.Empresa;

import java.util.ArrayList;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * DIRF of the head office (matriz) with its branches (filiais): one declaration under the company
 * of the payroll settings with the payroll of every company of the same CNPJ root.
 */
public class ArquivoDirfWritterAnoBase2016MatrizFilial extends ArquivoDirfWritterAnoBase2016 {

    @Override
    protected List<Empresa> getEmpresasDeclaradas(ArquivoDirf vo) {
        String raiz = raizCnpj(vo.getEmpresaRh().getEmpresa());
        List<Empresa> empresas = new ArrayList<>();
        for (Object o : CoreBdUtil.getInstance().getSession().createQuery("from Empresa").list()) {
            Empresa e = (Empresa) o;
            if (e.getPessoa() != null && e.getPessoa().getComplemento() != null && raiz.equals(raizCnpj(e))) {
                empresas.add(e);
            }
        }
        if (empresas.isEmpty()) {
            empresas.add(vo.getEmpresaRh().getEmpresa());
        }
        return empresas;
    }
}
