/*
 * Maps PRE_SERVICO_PROCEDIMENTO, a service entry that ties a ServicoManutencao and a
 * SetorExecutanteServicos to an Empresa and owns a list of PreProcedimento. That list is mapped by
 * PreProcedimento's ID_PRE_SERVICO_PROCEDIMENTO column and cascades all operations. Each
 * PreProcedimento in turn cascades to its product rows, so deleting one of these entities removes
 * its procedures and their planned products. Identity follows the sequence id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "PRE_SERVICO_PROCEDIMENTO")
public class PreServicoProcedimento implements InterfaceVO, Serializable {

    /**
     * One value per insert from GEN_PRE_SERVICO_PROCEDIMENTO; null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PRE_SERVICO_PROCEDIMENTO")
    @SequenceGenerator(name = "GEN_PRE_SERVICO_PROCEDIMENTO", sequenceName = "GEN_PRE_SERVICO_PROCEDIMENTO", allocationSize = 1)
    @Column(name = "ID_PRE_SERVICO_PROCEDIMENTO")
    private Long identificador;

    /**
     * The key lives in PreProcedimento, so each element added here needs
     * setPreServicoProcedimento(this) to be saved under this service. Removing an element deletes
     * it, together with its own cascaded product rows.
     */
    @OneToMany(mappedBy = "preServicoProcedimento", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<PreProcedimento> preProcedimento = new ArrayList<>();

    /**
     * Stored with date and time (TIMESTAMP).
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Writes ID_SERVICO, loaded lazily on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SERVICO")
    private ServicoManutencao servico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SETOR_EXECUTANTE_SERVICOS")
    private SetorExecutanteServicos setorExecutanteServicos;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<PreProcedimento> getPreProcedimento() {
        return preProcedimento;
    }

    public void setPreProcedimento(List<PreProcedimento> preProcedimento) {
        this.preProcedimento = preProcedimento;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public ServicoManutencao getServico() {
        return servico;
    }

    public void setServico(ServicoManutencao servico) {
        this.servico = servico;
    }

    public SetorExecutanteServicos getSetorExecutanteServicos() {
        return setorExecutanteServicos;
    }

    public void setSetorExecutanteServicos(SetorExecutanteServicos setorExecutanteServicos) {
        this.setorExecutanteServicos = setorExecutanteServicos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id marks an unsaved entity, equal only to itself.
        if (!(obj instanceof PreServicoProcedimento) || identificador == null) {
            return false;
        }
        return identificador.equals(((PreServicoProcedimento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 for unsaved instances; the value changes once an id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Renders "null" until persisted.
        return String.valueOf(identificador);
    }
}
