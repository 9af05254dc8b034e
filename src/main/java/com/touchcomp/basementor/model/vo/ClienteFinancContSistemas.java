/*
 * Maps the financial settings of a ClienteContSistemas to CLIENTE_FINANC_CONT_SISTE: a due day, a
 * fixed message, reimbursement options and three lists of costs. Each cost list is owned by its
 * children's clienteFinancContSistemas field and cascades every operation from here, so saving or
 * deleting this record carries its costs along. The parent link is a plain lazy many-to-one with
 * no cascade.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "CLIENTE_FINANC_CONT_SISTE")
public class ClienteFinancContSistemas implements InterfaceVO, Serializable {

    /**
     * Null until persisted; one GEN_CLIENTE_FINANC_CONT_SISTE value is drawn per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CLIENTE_FINANC_CONT_SISTE")
    @SequenceGenerator(name = "GEN_CLIENTE_FINANC_CONT_SISTE", sequenceName = "GEN_CLIENTE_FINANC_CONT_SISTE", allocationSize = 1)
    @Column(name = "ID_CLIENTE_FINANC_CONT_SISTE")
    private Long identificador;

    /**
     * Not cascaded, so the ClienteContSistemas must already be persisted when this record is
     * flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLIENTE_CONT_SISTEMAS")
    private ClienteContSistemas clienteContSistemas;

    /**
     * Child-owned: a CustoMensal added here is saved under this record only if its
     * clienteFinancContSistemas points to it. Removing it from the list deletes its row.
     */
    @OneToMany(mappedBy = "clienteFinancContSistemas", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<CustoMensal> custoMensal = new ArrayList<>();

    /**
     * Same ownership and orphan rule as custoMensal, for CustoOutrosServicos.
     */
    @OneToMany(mappedBy = "clienteFinancContSistemas", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<CustoOutrosServicos> custoOutrosServicos = new ArrayList<>();

    /**
     * Same ownership and orphan rule again, for CustoReembolso.
     */
    @OneToMany(mappedBy = "clienteFinancContSistemas", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<CustoReembolso> custoReembolso = new ArrayList<>();

    /**
     * Wrapper type, null when no due day was set.
     */
    private Integer diaVencimento;

    /**
     * Large-object column, so the message length is not limited like a sized varchar.
     */
    @Lob
    private String mensagemFixa;

    /**
     * The Short and Double wrappers stay null until set, so arithmetic or comparisons on them need
     * a null check first.
     */
    private Short separarReembolso;

    private Double vlrAdicionalReembolso;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClienteContSistemas getClienteContSistemas() {
        return clienteContSistemas;
    }

    public void setClienteContSistemas(ClienteContSistemas clienteContSistemas) {
        this.clienteContSistemas = clienteContSistemas;
    }

    public List<CustoMensal> getCustoMensal() {
        return custoMensal;
    }

    public void setCustoMensal(List<CustoMensal> custoMensal) {
        this.custoMensal = custoMensal;
    }

    public List<CustoOutrosServicos> getCustoOutrosServicos() {
        return custoOutrosServicos;
    }

    public void setCustoOutrosServicos(List<CustoOutrosServicos> custoOutrosServicos) {
        this.custoOutrosServicos = custoOutrosServicos;
    }

    public List<CustoReembolso> getCustoReembolso() {
        return custoReembolso;
    }

    public void setCustoReembolso(List<CustoReembolso> custoReembolso) {
        this.custoReembolso = custoReembolso;
    }

    public Integer getDiaVencimento() {
        return diaVencimento;
    }

    public void setDiaVencimento(Integer diaVencimento) {
        this.diaVencimento = diaVencimento;
    }

    public String getMensagemFixa() {
        return mensagemFixa;
    }

    public void setMensagemFixa(String mensagemFixa) {
        this.mensagemFixa = mensagemFixa;
    }

    public Short getSepararReembolso() {
        return separarReembolso;
    }

    public void setSepararReembolso(Short separarReembolso) {
        this.separarReembolso = separarReembolso;
    }

    public Double getVlrAdicionalReembolso() {
        return vlrAdicionalReembolso;
    }

    public void setVlrAdicionalReembolso(Double vlrAdicionalReembolso) {
        this.vlrAdicionalReembolso = vlrAdicionalReembolso;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null own id makes every comparison with another object false.
        if (!(obj instanceof ClienteFinancContSistemas) || identificador == null) {
            return false;
        }
        return identificador.equals(((ClienteFinancContSistemas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
