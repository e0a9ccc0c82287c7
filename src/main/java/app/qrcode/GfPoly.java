/*
 * Represents a polynomial over GF(2^m) as an array of coefficients, highest degree first. The
 * constructor strips leading zeros, so the first coefficient is non-zero except in the zero
 * polynomial {0}. Field arithmetic (multiply, inverse, log, getZero, buildMonomial) comes from
 * gfField. Results are built through the constructor, except that adding zero returns an operand
 * unchanged. divide performs long division by combining multiplyByMonomial and addOrSubtract.
 */
package app.qrcode;

/**
 * 表示伽罗瓦域 {@code GF(2^m)} 中的多项式。
 */
public final class GfPoly {

    /**
     * Every method that takes a second polynomial compares this field with equals() and throws if
     * the fields differ.
     */
    public final GfField gfField;//伽罗华域/有限域
    /**
     * When the input array has no leading zero it is stored as is, so later writes to the caller's
     * array change this polynomial.
     */
    public final int[] coefficients; //多项式系数数组

    /**
     * @param gfField      伽罗华域/有限域
     * @param coefficients 多项式系数数组，最高次项在前
     */
    public GfPoly(GfField gfField, int[] coefficients) {
        // An empty array is rejected, so getDegree() is never below 0.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.gfField = gfField;
        int coefficientsLength = coefficients.length;
        // For example, {0,0,5,1} scans to firstNonZero 2 and keeps {5,1}, while {0,0,0} collapses
        // to {0}.
        if (coefficientsLength > 1 && coefficients[0] == 0) {
            // 删除前导零，但保持至少有一个系数
            int firstNonZero = 1;
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == coefficientsLength) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[coefficientsLength - firstNonZero];
                System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
            }
        } else {
            this.coefficients = coefficients;
        }
    }

    /**
     * 返回指定次数项的系数（数组末尾为最低次项）
     */
    public int getCoefficient(int degree) {
        // Degree 0 reads the last element, so for {5,1} getCoefficient(1) is 5; a degree below 0
        // or above getDegree() throws ArrayIndexOutOfBoundsException.
        return coefficients[coefficients.length - 1 - degree];
    }

    /**
     * 提升到线性并且乘以 {@code g^k}
     */
    public GfPoly multiplyByMonomial(int degree, int coefficient) {
        // Scales every coefficient by coefficient and shifts by appending degree zeros at the low
        // end, so {5,1} with degree 2 becomes {5·c, 1·c, 0, 0}.
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return gfField.getZero();
        }
        int coefficientsLength = coefficients.length;
        int[] product = new int[coefficientsLength + degree];
        for (int i = 0; i < coefficientsLength; i++) {
            product[i] = gfField.multiply(coefficients[i], coefficient);
        }
        return new GfPoly(gfField, product);
    }

    /**
     * 相当于GF(2^m)中多项式的加法和减法 —— 二者是相同的！
     */
    public GfPoly addOrSubtract(GfPoly other) {
        if (!gfField.equals(other.gfField)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        // Adding the zero polynomial returns the other operand itself, not a new object.
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }

        int[] smallerCoefficients = this.coefficients;
        int[] largerCoefficients = other.coefficients;
        if (smallerCoefficients.length > largerCoefficients.length) {
            int[] temp = smallerCoefficients;
            smallerCoefficients = largerCoefficients;
            largerCoefficients = temp;
        }
        // The arrays are right-aligned so that equal degrees meet. With lengths 4 and 2,
        // lengthDiff is 2: the top two coefficients of the longer array are copied and the last
        // two are combined pairwise. Leading terms can cancel, and the constructor then strips the
        // zeros.
        int[] sumDiff = new int[largerCoefficients.length];
        int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
        // 前面的部分完全一样
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);
        //其余系数逐项相加
        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            sumDiff[i] = GfField.addOrSubtract(smallerCoefficients[i - lengthDiff], largerCoefficients[i]);
        }

        return new GfPoly(gfField, sumDiff);
    }

    public int[] getCoefficients() { return coefficients; }

    public int getDegree() { return coefficients.length - 1; }

    /**
     * This check is only valid because the constructor leaves a leading zero solely in the zero
     * polynomial.
     */
    public boolean isZero() { return coefficients[0] == 0; }


    /**
     * GF(2^m)中多项式的乘法
     */
    public GfPoly multiply(GfPoly other) {
        if (!gfField.equals(other.gfField)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (isZero() || other.isZero()) {
            return gfField.getZero();
        }
        int[] aCoefficients = this.coefficients;
        int aLength = aCoefficients.length;
        int[] bCoefficients = other.coefficients;
        int bLength = bCoefficients.length;
        // The product's degree is the sum of both degrees, so lengths 3 and 2 give 4 coefficients.
        // Each product a[i]·b[j] is accumulated into index i+j.
        int[] product = new int[aLength + bLength - 1];
        for (int i = 0; i < aLength; i++) {
            int aCoeff = aCoefficients[i];
            for (int j = 0; j < bLength; j++) {
                product[i + j] = GfField.addOrSubtract(product[i + j], gfField.multiply(aCoeff, bCoefficients[j]));
            }
        }
        return new GfPoly(gfField, product);
    }

    /**
     * GF(2^m)中多项式的除法
     *
     * @param other 用于除法的不为0的另一个多项式
     * @return 长度为2的数组，第一个元素是商(quotient)，第二个元素是余数(remainder)
     */
    public GfPoly[] divide(GfPoly other) {

        if (!gfField.equals(other.gfField)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (other.isZero()) {
            throw new IllegalArgumentException("Divide by 0");
        }

        GfPoly quotient = gfField.getZero();
        GfPoly remainder = this;

        // The divisor's leading coefficient is inverted once, so each step can scale by
        // multiplying instead of dividing.
        int denominatorLeadingTerm = other.getCoefficient(other.getDegree());
        int inverseDenominatorLeadingTerm = gfField.inverse(denominatorLeadingTerm);

        // denominator：除数
        while (remainder.getDegree() >= other.getDegree() && !remainder.isZero()) {
            // Each pass cancels the remainder's leading term with the divisor, scaled by
            // leadRem·inverse and shifted by the degree gap, and adds that same monomial to the
            // quotient. Since addition and subtraction coincide, addOrSubtract does the
            // cancelling. A degree-5 remainder over a degree-2 divisor starts with a shift of 3.
            // The loop ends once the remainder's degree is below the divisor's or the remainder is
            // zero.
            int degreeDifference = remainder.getDegree() - other.getDegree();
            int scale = gfField.multiply(remainder.getCoefficient(remainder.getDegree()), inverseDenominatorLeadingTerm);
            GfPoly term = other.multiplyByMonomial(degreeDifference, scale);
            GfPoly iterationQuotient = gfField.buildMonomial(degreeDifference, scale);
            quotient = quotient.addOrSubtract(iterationQuotient);
            remainder = remainder.addOrSubtract(term);
        }

        return new GfPoly[]{quotient, remainder};
    }


    @Override
    public String toString() {
        // Coefficients are printed as powers of the generator via gfField.log, as 1, a or a^k, and
        // degrees as x or x^k. A coefficient of 1 is written only on the constant term, giving
        // output such as "a^3x^2 + x + 1".
        StringBuilder result = new StringBuilder(8 * getDegree());
        for (int degree = getDegree(); degree >= 0; degree--) {
            int coefficient = getCoefficient(degree);
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(" - ");
                    coefficient = -coefficient;
                } else {
                    if (result.length() > 0) {
                        result.append(" + ");
                    }
                }
                if (degree == 0 || coefficient != 1) {
                    int alphaPower = gfField.log(coefficient);
                    if (alphaPower == 0) {
                        result.append('1');
                    } else if (alphaPower == 1) {
                        result.append('a');
                    } else {
                        result.append("a^");
                        result.append(alphaPower);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }
        return result.toString();
    }

}
