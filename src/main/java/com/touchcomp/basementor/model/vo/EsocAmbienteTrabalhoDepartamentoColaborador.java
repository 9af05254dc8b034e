/*
 * JPA entity for ESOC_AMBI_TRABA_DEPAR_COLAB that ties a codigo to four lazily loaded references:
 * a DepartamentoColaborador, an Empresa, an EsocLocalAmbiente and a LotacaoTrbutaria, each through
 * its own foreign-key column. The mapping leaves each reference optional, so any of them may be
 * null. toString shows codigo, while equals and hashCode use only the identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ESOC_AMBI_TRABA_DEPAR_COLAB")
public class EsocAmbienteTrabalhoDepartamentoColaborador implements InterfaceVO, Serializable {

    /**
     * One value per insert from GEN_ESOC_AMBI_TRABA_DEPAR_COLAB; the field is null on a new
     * instance.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESOC_AMBI_TRABA_DEPAR_COLAB")
    @SequenceGenerator(name = "GEN_ESOC_AMBI_TRABA_DEPAR_COLAB", sequenceName = "GEN_ESOC_AMBI_TRABA_DEPAR_COLAB", allocationSize = 1)
    @Column(name = "ID_ESOC_AMBI_TRABA_DEPAR_COLAB")
    private Long identificador;

    /**
     * Up to 100 characters. It is also the text toString returns.
     */
    @Column(length = 100)
    private String codigo;

    /**
     * This and the three references below are fetched lazily, so reading them after their
     * persistence context has closed cannot load them.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DEPARTAMENTO_COLABORADOR")
    private DepartamentoColaborador departamentoColaborador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESOC_LOCAL_AMBIENTE")
    private EsocLocalAmbiente esocLocalAmbiente;

    /**
     * The Java field is lotacaoTributaria while its type is LotacaoTrbutaria. JPQL paths use the
     * field name, and the column is ID_LOTACAO_TRIBUTARIA.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTACAO_TRIBUTARIA")
    private LotacaoTrbutaria lotacaoTributaria;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public DepartamentoColaborador getDepartamentoColaborador() {
        return departamentoColaborador;
    }

    public void setDepartamentoColaborador(DepartamentoColaborador departamentoColaborador) {
        this.departamentoColaborador = departamentoColaborador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public EsocLocalAmbiente getEsocLocalAmbiente() {
        return esocLocalAmbiente;
    }

    public void setEsocLocalAmbiente(EsocLocalAmbiente esocLocalAmbiente) {
        this.esocLocalAmbiente = esocLocalAmbiente;
    }

    public LotacaoTrbutaria getLotacaoTributaria() {
        return lotacaoTributaria;
    }

    public void setLotacaoTributaria(LotacaoTrbutaria lotacaoTributaria) {
        this.lotacaoTributaria = lotacaoTributaria;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Matching codigo or references do not make two instances equal; only the same non-null id
        // does.
        if (!(obj instanceof EsocAmbienteTrabalhoDepartamentoColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((EsocAmbienteTrabalhoDepartamentoColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 before persist, so the hash of a saved instance differs from its hash before saving.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // May return null when codigo is unset.
        return codigo;
    }
}
