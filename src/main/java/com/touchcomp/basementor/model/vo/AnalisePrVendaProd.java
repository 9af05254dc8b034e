/*
 * Maps one row of ANALISE_PR_VENDA_PROD as a link record. It ties an AnalisePrVendaProdEnc, an
 * Empresa and a GradeCor together through three lazily loaded foreign keys and stores nothing else
 * beyond its sequence key. Equality and hashing follow that key alone.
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
@Table(name = "ANALISE_PR_VENDA_PROD")
public class AnalisePrVendaProd implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ANALISE_PR_VENDA_PROD")
    @SequenceGenerator(name = "GEN_ANALISE_PR_VENDA_PROD", sequenceName = "GEN_ANALISE_PR_VENDA_PROD", allocationSize = 1)
    @Column(name = "ID_ANALISE_PR_VENDA_PROD")
    private Long identificador;

    /**
     * Points to an AnalisePrVendaProdEnc through ID_ANALISE_PR_VENDA_PCP_ENC; the accessors keep
     * the PCPEnc spelling of the field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ANALISE_PR_VENDA_PCP_ENC")
    private AnalisePrVendaProdEnc analisePrVendaPCPEnc;

    /**
     * Each of the three links loads on first access, so reading them needs the persistence context
     * that loaded this row to be still open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AnalisePrVendaProdEnc getAnalisePrVendaPCPEnc() {
        return analisePrVendaPCPEnc;
    }

    public void setAnalisePrVendaPCPEnc(AnalisePrVendaProdEnc analisePrVendaPCPEnc) {
        this.analisePrVendaPCPEnc = analisePrVendaPCPEnc;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Before saving, equality is by reference only; after saving, two objects holding the same
        // id are equal whatever their links.
        if (!(obj instanceof AnalisePrVendaProd) || identificador == null) {
            return false;
        }
        return identificador.equals(((AnalisePrVendaProd) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or the text "null" while the row is unsaved.
        return String.valueOf(identificador);
    }
}
