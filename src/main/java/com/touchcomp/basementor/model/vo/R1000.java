/*
 * Persists an R1000 row that ties one Empresa to one ConfiguracaoCertificado and keeps a free-text
 * observacao, addressed by a sequence-generated id. Both links are lazy and have no cascade. The
 * referenced Empresa and ConfiguracaoCertificado must already be managed when this row is saved,
 * and reading their fields needs an open persistence context.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "R1000")
public class R1000 implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_R1000")
    @SequenceGenerator(name = "GEN_R1000", sequenceName = "GEN_R1000", allocationSize = 1)
    @Column(name = "ID_R1000")
    private Long identificador;

    /**
     * Nothing in this class ties the ConfiguracaoCertificado to the same empresa; any pairing is
     * stored as given.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONFIGURACAO_CERTIFICADO")
    private ConfiguracaoCertificado configuracaoCertificado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @Lob
    private String observacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ConfiguracaoCertificado getConfiguracaoCertificado() {
        return configuracaoCertificado;
    }

    public void setConfiguracaoCertificado(ConfiguracaoCertificado configuracaoCertificado) {
        this.configuracaoCertificado = configuracaoCertificado;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id returns false even against another unsaved R1000, so new instances compare
        // only by reference.
        if (!(obj instanceof R1000) || identificador == null) {
            return false;
        }
        return identificador.equals(((R1000) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Reads only the id, so instances that are equal also hash the same, and every unsaved one
        // hashes to 0.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
