/*
 * Persists, in OPCOES_E_SOCIAL, three lazy links: an EmpresaRh, a ClassificacaoProdutos held as
 * classificacaoTributaria, and a NaturezaOperacaPC held as naturezaJuridica. Field names and
 * declared types differ, so the mapped type, not the name, decides which table each foreign key
 * refers to. Equality, hash and text form rest on identificador.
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
@Table(name = "OPCOES_E_SOCIAL")
public class OpcoesESocial implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_E_SOCIAL")
    @SequenceGenerator(name = "GEN_OPCOES_E_SOCIAL", sequenceName = "GEN_OPCOES_E_SOCIAL", allocationSize = 1)
    @Column(name = "ID_OPCOES_E_SOCIAL")
    private Long identificador;

    /**
     * ID_CLASSIFICACAO_TRIBUTARIA holds ids of ClassificacaoProdutos rows, since that is the
     * declared type.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_TRIBUTARIA")
    private ClassificacaoProdutos classificacaoTributaria;

    /**
     * Lazy: the EmpresaRh is loaded on first access, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA_RH")
    private EmpresaRh empresaRh;

    /**
     * Likewise, ID_NATUREZA_JURIDICA refers to NaturezaOperacaPC rows.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_JURIDICA")
    private NaturezaOperacaPC naturezaJuridica;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClassificacaoProdutos getClassificacaoTributaria() {
        return classificacaoTributaria;
    }

    public void setClassificacaoTributaria(ClassificacaoProdutos classificacaoTributaria) {
        this.classificacaoTributaria = classificacaoTributaria;
    }

    public EmpresaRh getEmpresaRh() {
        return empresaRh;
    }

    public void setEmpresaRh(EmpresaRh empresaRh) {
        this.empresaRh = empresaRh;
    }

    public NaturezaOperacaPC getNaturezaJuridica() {
        return naturezaJuridica;
    }

    public void setNaturezaJuridica(NaturezaOperacaPC naturezaJuridica) {
        this.naturezaJuridica = naturezaJuridica;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances with a null id equal only themselves; instanceof accepts subclasses.
        if (!(obj instanceof OpcoesESocial) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesESocial) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while unsaved; the hash changes when the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
